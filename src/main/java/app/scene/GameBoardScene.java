/*
 * Scene that runs a road level: pieces leave a start counter, advance cell by cell along the road
 * grid, and can be stepped back to the counter. initUI sizes the board from the road, builds the
 * piece layer and then the arrow layer beneath it, and places the start counter and end marker.
 * collectPieces and rewindPieces are step-by-step loops that re-enter themselves through delayed
 * scene actions. Both share the model's pendingPieces and matchedPieces lists and keep the
 * counter's label in sync with the pending count. measureRoadTail records how many leading road
 * positions are empty.
 */
package app.scene;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import game.scene.GameWorld;

import app.core2.GameLog;

import app.cat.GameContext;
import app.cat.LevelModel;

import app.input.InputHandler;

import app.layer.BasePieceLayer;

import cn.lorrolix.triple.entity.ItemData;
import cn.lorrolix.triple.entity.RoadCell;
import cn.lorrolix.triple.entity.RoadGrid;

import cubicle.RoadStartCubicle;
import cubicle.RoadEndCubicle;
import cubicle.BoardItem;

public final class GameBoardScene extends GameWorld {
    /**
     * Start-of-road view whose number label shows how many pieces are still pending.
     */
    public RoadStartCubicle counterView;
    /**
     * Marker view placed at the road's end position.
     */
    public RoadEndCubicle pathView;

    public RoadGrid grid;

    public GameBoardScene(GameContext gameContext) {
        super(gameContext);
    }

    /**
     * The piece's grid cell is updated at once, before the move animation starts, so later lookups
     * see the destination. Pixel targets are x times 230 and y times 160, with no vertical offset.
     */
    public static void moveItem(final BoardItem boardItem, GridPoint2 gridPoint2, float duration) {
        boardItem.gridX = gridPoint2.x;
        boardItem.gridY = gridPoint2.y;
        boardItem.addAction(Actions.sequence(Actions.moveTo((gridPoint2.x * 230) + 0, (gridPoint2.y * 160) + 0, duration)));
    }

    public final float getScale() {
        return 1.0f;
    }

    @Override
    public final void createInputHandler() {
        this.inputHandler = new InputHandler(this.context);
    }

    @Override
    public final void createController() {
        this.controller = new RoadController(this.context, this);
    }

    @Override
    public final void initUI() {
        // Size must be set before setOrigin(1) so the origin is taken from the final board size.
        initSize();
        setOrigin(1);
        initLayers();
        // The arrow layer is created after initLayers, because addActorBefore inserts it ahead of
        // the existing piece layer; this draws the arrows under the pieces.
        createArrowLayer();
        initController();
        LevelModel levelModel = this.model;
        this.grid = levelModel.levelData.grid;
        ItemData startData = new ItemData();
        startData.x = this.grid.start.x;
        startData.y = this.grid.start.y;
        this.counterView = new RoadStartCubicle(startData);
        RoadGrid roadGrid = this.grid;
        // The counter only takes a direction when the start position has a road cell with one set;
        // otherwise it keeps its default.
        RoadCell startCell = roadGrid.cellsByPosition.get(new GridPoint2(roadGrid.start.x, roadGrid.start.y));
        if (startCell != null && startCell.direction != null) {
            this.counterView.direction = startCell.direction;
        }
        // A null or empty pending list shows 0.
        int size = (levelModel.pendingPieces == null || levelModel.pendingPieces.size() <= 0) ? 0 : levelModel.pendingPieces.size();
        ((Label) this.counterView.widgets.numLabel).setText(size);
        RoadStartCubicle roadStartCubicle = this.counterView;
        roadStartCubicle.setPosition(roadStartCubicle.gridX * 230, roadStartCubicle.gridY * 160);
        ItemData endData = new ItemData();
        endData.x = this.grid.end.x;
        endData.y = this.grid.end.y;
        this.pathView = new RoadEndCubicle(endData);
        this.pathView.setPosition(this.pathView.gridX * 230, this.pathView.gridY * 160);
        addActor(this.counterView);
        addActor(this.pathView);
        finishInit();
    }

    /** The board spans the road's cells; the window in view is 3 columns by 6 rows of it. */
    public final void initSize() {
        // Width and height only grow from the model's current values, to one past the largest x
        // and y among the road positions. For example, a largest position of (4, 7) gives 5 by 8
        // cells, or 1150 by 1280 pixels.
        for (GridPoint2 p : this.model.levelData.grid.items) {
            this.model.width = Math.max(this.model.width, p.x + 1);
            this.model.height = Math.max(this.model.height, p.y + 1);
        }
        setSize(this.model.width * 230, this.model.height * 160);
    }

    /** The shelves wait in the piece layer at the start counter. */
    public final void initLayers() {
        // The layer is attached to the scene before it fills itself with pieces.
        this.pieceLayer = createPieceLayer();
        addActor(this.pieceLayer);
        this.pieceLayer.createPieces();
    }

    /** Scrolls the board by whole cells (ShiftBoardAction), moving the window the other way, then done. */
    public final void moveBoard(int dx, int dy, float duration, Runnable done) {
        // The model's window bounds shift opposite to the board. For example, with dx = 1, startX
        // and endX drop by 1 while the scene moves right by 230 times scaleX. done runs only after
        // the move finishes.
        this.model.startX -= dx;
        this.model.endX -= dx;
        this.model.startY -= dy;
        this.model.endY -= dy;
        addAction(Actions.sequence(Actions.moveBy(dx * 230 * getScaleX(), dy * 160 * getScaleY(), duration), Actions.run(done)));
    }

    public final void createArrowLayer() {
        this.arrowLayer = new ArrowLayer(this.context);
        addActorBefore(this.pieceLayer, this.arrowLayer);
    }

    public final BasePieceLayer createPieceLayer() {
        return new PieceLayer(this.context);
    }

    // Moves pending pieces onto the road one at a time until the road holds the given number of pieces.
    public final void collectPieces(final int capacity, final float duration, final Runnable onDone) {
        LevelModel levelModel = this.model;
        if (levelModel.matchedPieces.size() < capacity && levelModel.pendingPieces != null && levelModel.pendingPieces.size() > 0) {
            final Runnable nextStep = new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    GameBoardScene.this.collectPieces(capacity, duration, onDone);
                }
            };
            boolean taken = true;
            float delay = duration;
            if (levelModel.pendingPieces == null || levelModel.pendingPieces.size() <= 0) {
                taken = false;
            } else {
                BoardItem removedItem = levelModel.pendingPieces.remove(0);
                BoardItem boardItem = this.counterView;
                // Starting the piece on the counter's cell lets the loop below advance it onto the
                // road together with the pieces already there.
                removedItem.gridX = boardItem.gridX;
                removedItem.gridY = boardItem.gridY;
                levelModel.matchedPieces.add(removedItem);
                BoardItem boardItem2 = this.counterView;
                removedItem.setPosition(boardItem2.gridX * 230, boardItem2.gridY * 160);
                this.pieceLayer.addActor(removedItem);
                this.counterView.playCreateAnimation();
                RoadStartCubicle roadStartCubicle = this.counterView;
                int size = levelModel.pendingPieces.size();
                ((Label) roadStartCubicle.widgets.numLabel).setText(size);
            }
            if (!taken) {
                delay = 0.0f;
            } else if (levelModel.matchedPieces != null && levelModel.matchedPieces.size() > 0) {
                for (BoardItem boardItem3 : levelModel.matchedPieces) {
                    RoadGrid roadGrid = this.grid;
                    // Pieces on a position with no road cell stay put during this step.
                    RoadCell roadCell = roadGrid.cellsByPosition.get(new GridPoint2(boardItem3.gridX, boardItem3.gridY));
                    if (roadCell != null) {
                        moveItem(boardItem3, roadCell.next, delay);
                    }
                }
            }
            // The next step is chained through a scene action, so each step waits for the previous
            // step's moves to take their delay.
            addAction(Actions.delay(delay, Actions.run(nextStep)));
            return;
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    /**
     * Runs one rewind step per entry in steps, removing entries from the caller's list as it goes.
     * In each step, if the last matched piece's previous position is the start, it returns to the
     * front of pendingPieces and flies to the counter before leaving the stage. Every other piece
     * steps back one cell. After 0.2 seconds, UpdateCounterRunnable refreshes the label and starts
     * the next step.
     */
    public final void rewindPieces(final List<Integer> steps, final Runnable onDone) {
        if (steps.size() > 0) {
            steps.remove(0);
            Runnable nextStep = new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    GameBoardScene.this.rewindPieces(steps, onDone);
                }
            };
            LevelModel levelModel = this.model;
            // With no matched pieces, the step does nothing and the loop moves straight on.
            if (levelModel.matchedPieces.size() > 0) {
                List<BoardItem> matched = levelModel.matchedPieces;
                BoardItem lastItem = matched.get(matched.size() - 1);
                Runnable updateCounter = new UpdateCounterRunnable(this, nextStep);
                RoadGrid roadGrid = this.grid;
                if (roadGrid.findPositionBefore(new GridPoint2(lastItem.gridX, lastItem.gridY)).equals(roadGrid.start)) {
                    levelModel.matchedPieces.remove(lastItem);
                    levelModel.pendingPieces.add(0, lastItem);
                    lastItem.addAction(Actions.sequence(Actions.moveTo(this.counterView.getX(), this.counterView.getY(), 0.2f), Actions.removeActor()));
                }
                List<BoardItem> remaining = levelModel.matchedPieces;
                boolean hasRemaining = false;
                if (remaining != null && remaining.size() > 0) {
                    hasRemaining = true;
                }
                float delay = 0.0f;
                if (hasRemaining) {
                    delay = 0.2f;
                    for (BoardItem boardItem : remaining) {
                        RoadGrid roadGrid2 = this.grid;
                        GridPoint2 previousPosition = roadGrid2.findPositionBefore(new GridPoint2(boardItem.gridX, boardItem.gridY));
                        // A piece whose previous position is the start is left in place rather
                        // than moved onto the counter.
                        if (previousPosition != null && !previousPosition.equals(roadGrid2.start)) {
                            moveItem(boardItem, previousPosition, 0.2f);
                        }
                    }
                }
                // The delay is 0 when no pieces remain on the road, so the counter update runs on
                // the next act.
                addAction(Actions.delay(delay, Actions.run(updateCounter)));
                return;
            }
            nextStep.run();
            return;
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    /**
     * Counts road positions from index 0 of items that hold no piece, stopping at the first
     * occupied one or at the end of the list. For example, empty, empty, occupied gives 2. The
     * result is stored in roadTailBlank.
     */
    public final void measureRoadTail() {
        int blankLength = 0;
        int index = 0;
        while (true) {
            RoadGrid roadGrid = this.grid;
            if (index >= roadGrid.items.size() || this.model.pieceAt(((GridPoint2) roadGrid.items.get(index)).x, ((GridPoint2) roadGrid.items.get(index)).y) != null) {
                break;
            }
            blankLength++;
            index++;
        }
        GameLog.debug("roadTailBlankLength=" + blankLength);
        this.model.roadTailBlank = blankLength;
    }
}
