package game.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

import app.cat.GameContext;
import app.cat.LevelModel;
import app.control.ElementController;
import app.input.InputHandler;
import app.layer.BasePieceLayer;
import cn.lorrolix.triple.entity.ItemData;
import cubicle.BoardItem;
import cubicle.MovableTargetCubicle;
import cubicle.NormalTile;
import cubicle.StaticTargetCubicle;
import cubicle.VendingCubicle;
import screens.CubicleRegistry;

/** The board: the level's shelves at 230x160 a cell, and a top layer for the goods being dragged. */
public class GameWorld extends Group {
    public final GameContext context;
    public final LevelModel model;
    public ElementController controller;
    public final List<BoardItem> cubicles;
    public final CubicleRegistry registry = new CubicleRegistry();
    private final Group topLayer = new Group();
    /** The round's clock, on the PK board. */
    public Actor timer;
    /** The road board's layers (app.scene.GameBoardScene): the arrows under the pieces. */
    public Group arrowLayer;
    public BasePieceLayer pieceLayer;
    public InputHandler inputHandler;
    /** Chain continuations waiting until the board's own actions have ended (WaitHandler). */
    public final List<Runnable> actionQueue = new ArrayList<>();

    public GameWorld(GameContext context) {
        this.context = context;
        this.model = context.getLevelState();
        // The model's own list, not a copy, so shelves added here are in the model too.
        this.cubicles = model.boardItems;
        initUI();
    }

    /** Builds the board; the road board has its own steps. */
    public void initUI() {
        initController();
        float width = 0, height = 0;
        for (ItemData item : model.levelData.positions) {
            BoardItem b = createCubicle(item);
            cubicles.add(b);
            addActor(b);
            // Size comes from the furthest right and top edges, starting at 0. Cells up to (2, 3)
            // give 690 by 640.
            width = Math.max(width, b.getRight());
            height = Math.max(height, b.getTop());
        }
        setSize(width, height);
        finishInit();
    }

    public void initController() {
        createController();
        createInputHandler();
        addListener(inputHandler);
    }

    public void createController() {
        controller = new ElementController(context, this);
    }

    public void createInputHandler() {
        inputHandler = new InputHandler(context);
    }

    public void finishInit() {
        // Added after every shelf, so dragged goods draw over all of them; the timer comes after
        // and draws above it.
        addActor(topLayer);
        initTimer();
        if (timer != null) addActor(timer);
    }

    public void initTimer() {
    }

    /** The cubicle of the item's kind; targets are named by their index. */
    private BoardItem createCubicle(ItemData item) {
        if ("staticTarget".equals(item.kind)) {
            StaticTargetCubicle target = new StaticTargetCubicle(item, context);
            // A static target's index is the count already registered; each one also goes into the
            // registry.
            target.index = registry.staticTargets.size();
            target.refreshName();
            registry.staticTargets.add(target);
            return target;
        }
        if ("movableTarget".equals(item.kind)) {
            MovableTargetCubicle target = new MovableTargetCubicle(item, context, item.target);
            // Counts the movable targets already in cubicles, which works because initUI adds each
            // shelf right after creating it. The third one gets index 2.
            target.index = (int) cubicles.stream().filter(c -> c instanceof MovableTargetCubicle).count();
            target.refreshName();
            return target;
        }
        if ("vending".equals(item.kind)) return new VendingCubicle(item, context);
        // Any other kind, null included, is a plain shelf.
        return new NormalTile(item, context);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs at most one queued continuation a frame, and only while the board itself has no
        // actions; children's actions don't hold it back.
        if (!hasActions() && !actionQueue.isEmpty()) actionQueue.remove(0).run();
    }

    public Group getTopLayer() {
        return topLayer;
    }

    /** Lets the player move goods. */
    public void prepare() {
        model.inputEnabled = true;
        controller.onEnter();
    }

    public void start() {
        prepare();
    }
}
