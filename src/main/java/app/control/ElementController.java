package app.control;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.booster.BoosterController;
import app.match.action.ActionChain;
import app.match.action.BalloonPopAction;
import app.match.action.BaseAction;
import app.match.action.CrystalCheckHandler;
import app.match.action.ElementComparator;
import app.match.action.FlyItemsAction;
import app.match.action.MatchHintHandler;

import app.cat.GameContext;
import app.cat.LevelModel;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementType;
import cubicle.BoardItem;
import cubicle.NormalTile;
import cubicle.StaticTargetCubicle;
import cubicle.StaticTargetResetTask;
import game.scene.GameWorld;

/**
 * Decides a move: a dropped goods item goes onto the shelf under it if that shelf takes it, else it
 * slides back; three of a kind in a shelf's front row vanish (a combo flies a star) and open the
 * locks and coverings on the shelves next to it, the goods behind come forward, and an empty board
 * wins.
 */
public class ElementController {
    public final GameContext context;
    public final GameWorld view;
    public final LevelModel model;
    public final BoosterController boosterController;
    /** The steps run after each move (ActionChain, highest priority first); a mode adds its own. */
    public final List<BaseAction> actions = new ArrayList<>();

    public ElementController(GameContext context, GameWorld view) {
        this.context = context;
        this.view = view;
        this.model = context.getLevelState();
        this.boosterController = new BoosterController(context);
        // These four steps are always present; a mode appends its own after them.
        actions.add(new MatchHintHandler(context));
        actions.add(new CrystalCheckHandler(context));
        actions.add(new BalloonPopAction(context));
        actions.add(new FlyItemsAction(context));
    }

    /** The level starts; the road adds its steps (app.scene.RoadController). */
    public void onEnter() {
    }

    public void onResume() {
    }

    /** A road shelf left the road. */
    public void onUpdate() {
    }

    /** Nothing follows the dragged item on a normal board. */
    public void onDrag(ElementActor e) {
    }

    /**
     * Returns true when the item landed on a shelf and false when it slid back.
     */
    public boolean drop(ElementActor e) {
        // The item's centre in stage space picks the shelf, not the touch point.
        Vector2 center = e.localToStageCoordinates(new Vector2(e.getWidth() / 2, e.getHeight() / 2));
        for (BoardItem b : view.cubicles) {
            // cpy() is needed because stageToLocalCoordinates changes the vector it is given, and
            // center is reused for every shelf.
            Vector2 p = b.stageToLocalCoordinates(center.cpy());
            // The first shelf in list order that passes wins. handleClick is checked last, so it
            // runs only for a shelf that contains the centre and accepts the item.
            if (p.x >= 0 && p.x < b.getWidth() && p.y >= 0 && p.y < b.getHeight() && b.isInBounds() && b.canAccept(e) && b.handleClick(e)) {
                place(e, b);
                return true;
            }
        }
        // No shelf took the item: it slides back and nothing is matched.
        e.returnToBoard();
        return false;
    }

    /** Moves the item onto the shelf, then matches and runs the post-move chain. */
    public void place(ElementActor e, BoardItem b) {
        // The old shelf is read before placing, so it can be told of the removal afterwards.
        BoardItem from = e.board;
        b.placeElement(e);
        from.onElementRemoved(e);
        match(b);
        afterMove();
    }

    /**
     * Removes the shelf's front row if it is three of one kind, or the three a target holds; true
     * when it did. A static target is free for another type after its animation.
     */
    public boolean match(BoardItem b) {
        // A full shelf, a target holding its three, counts as it is with no type check. Otherwise
        // the loop fills the front from the slots still missing.
        List<ElementActor> front = b.isFull() ? new ArrayList<>(b.elements) : new ArrayList<>();
        for (int slot = front.size(); slot < BoardItem.SLOTS; slot++) {
            ElementActor e = b.getFront(slot);
            // An empty slot or non-basic goods ends the match with false. orElse(e) makes the
            // first item compare with itself.
            if (e == null || !e.data.type.isBasic() || e.data.type != front.stream().findFirst().orElse(e).data.type) return false;
            front.add(e);
        }
        for (ElementActor e : front) {
            // goods with a bomb send three bombs from where they stood
            if ("bomb".equals(e.data.overlay)) model.flyPoints.add(e.localToStageCoordinates(new Vector2(35, 70)));
            e.playRemoveEffect();
        }
        // This is set on every match, true only when the level has balloon groups;
        // BalloonPopAction reads it.
        model.balloonReady = model.levelData.groups != null && !model.levelData.groups.isEmpty();
        // the locks and coverings on the front goods of the shelves next to it open
        for (BoardItem n : view.cubicles) {
            // Manhattan distance 1 takes only the four side neighbours. For pos (2,3) these are
            // (1,3), (3,3), (2,2) and (2,4); the shelf itself and diagonals are skipped.
            if (Math.abs(n.pos.x - b.pos.x) + Math.abs(n.pos.y - b.pos.y) != 1) continue;
            for (int slot = 0; slot < BoardItem.SLOTS; slot++) if (n.getFront(slot) != null) n.getFront(slot).openOverlay();
        }
        if (b instanceof StaticTargetCubicle) {
            // busy holds the target until the reset task runs 0.6 s later.
            b.busy = true;
            b.addAction(Actions.delay(0.6f, Actions.run(new StaticTargetResetTask((StaticTargetCubicle) b))));
        }
        // The goods behind come forward before the combo is handled.
        b.refresh();
        context.onCombo();
        // comboCount is read after onCombo; at 0 no star flies.
        if (model.comboCount > 0) context.flyStar(b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2)));
        return true;
    }

    /**
     * A crystal ball placed on a target becomes goods of the type the target takes, so one goods item
     * of that type leaves the shelves, now or (CrystalCheckHandler) after a move that frees one.
     */
    public void applyElementType(ElementType type) {
        for (BoardItem b : view.cubicles) {
            // Only crystal balls off NormalTile shelves change type, and every such ball takes
            // this one type.
            for (ElementActor e : b.elements) if (e.data.type == ElementType.eleCrystalBall && !(b instanceof NormalTile)) e.data.type = type;
        }
        // If none can leave now, the type is queued; the same type can be queued more than once.
        if (!canRemoveType(type)) model.needRemovedElementTypes.add(type);
    }

    /** Takes a goods item of the type, free of lock and covering, off the shelves, front rows first; false when none is. */
    public boolean canRemoveType(ElementType type) {
        // Only NormalTile shelves count; among several fitting items, the least by
        // ElementComparator goes.
        ElementActor e = view.cubicles.stream().filter(b -> b instanceof NormalTile).flatMap(b -> b.elements.stream())
                .filter(x -> x.data.type == type && x.lock == null && x.covering == null).min(new ElementComparator()).orElse(null);
        if (e == null) return false;
        // The shelf is read before removal so it can be refreshed afterwards.
        BoardItem b = e.board;
        e.removeElement();
        b.refresh();
        return true;
    }

    /** Counts the time bombs down, runs the post-move chain, then the end check. */
    public void afterMove() {
        for (BoardItem b : view.cubicles) {
            for (ElementActor e : b.elements) {
                // Each bomb ticks once per move and never below 0. Reaching 0 ends the level with
                // reason 1 unless it is already finished; e.g. remaining 3 goes off on the third
                // move.
                if (e.effect != null && e.effect.remaining > 0 && --e.effect.remaining == 0 && !model.finished) context.onTimeUp(1);
            }
        }
        // Each move gets a fresh context map, and checkEnd runs only after the whole chain.
        new ActionChain(actions, this::checkEnd).next(new HashMap<>());
    }

    /** Brings the goods behind forward; an empty board wins. */
    public void checkEnd() {
        for (BoardItem b : view.cubicles) b.refresh();
        // The finished check keeps an already finished level from calling onWin.
        if (!model.finished && view.cubicles.stream().allMatch(c -> c.elements.isEmpty())) context.onWin();
    }

    /** Refresh booster: deals the goods' kinds out again over the same places, then done. */
    public void shuffle(Runnable done) {
        List<ElementActor> all = new ArrayList<>();
        for (BoardItem b : view.cubicles) all.addAll(b.elements);
        List<ElementType> types = new ArrayList<>();
        for (ElementActor e : all) types.add(e.data.type);
        // Only the types move: each item keeps its shelf and place, and the count of each type
        // stays the same.
        Collections.shuffle(types);
        for (int i = 0; i < all.size(); i++) {
            all.get(i).data.type = types.get(i);
            // This runs again because the item's type has just changed.
            all.get(i).initState();
        }
        // done runs after 0.3 s of the view's own act time, so only while the view is acting.
        view.addAction(Actions.delay(0.3f, Actions.run(done)));
    }
}
