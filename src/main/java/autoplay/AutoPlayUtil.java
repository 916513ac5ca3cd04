package autoplay;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.cat.GameContext;
import app.cat.LevelModel;
import app.control.ElementController;
import cn.lorrolix.triple.entity.ElementActor;
import cubicle.BoardItem;

/**
 * The debug autoplay, which plays a level by itself once it is switched on: every 0.4 s it moves
 * the front item that best gathers its kind on another shelf.
 */
public final class AutoPlayUtil {

    public static boolean enabled;

    public static void start(GameContext context) {
        enabled = true;
        // Repeats every 0.4 s for as long as the control actor keeps running its actions. Only
        // start sets enabled here.
        context.getControl().addAction(Actions.forever(Actions.delay(0.4f, Actions.run(() -> step(context)))));
    }

    static void step(GameContext context) {
        LevelModel model = context.getLevelState();
        // Skips ticks in which a move cannot be made, so the loop idles until play accepts input.
        if (!model.started || model.paused || model.finished || !model.inputEnabled) return;
        ElementController controller = context.getControl().controller;
        ElementActor bestItem = null;
        BoardItem bestShelf = null;
        // Lower than any reachable score, so the first legal move found is always taken.
        float best = -Float.MAX_VALUE;
        for (BoardItem from : controller.view.cubicles) {
            for (ElementActor e : from.elements) {
                // Only front-row, basic goods that can be touched are candidates.
                if (e.data.row != 0 || !e.data.type.isBasic() || !e.isInteractable()) continue;
                for (BoardItem to : controller.view.cubicles) {
                    if (to == from || !to.isInBounds() || !to.canAccept(e)) continue;
                    // Favours joining goods of the same kind and lightly penalises leaving some
                    // behind; random() in [0,1) breaks ties. Two matches there and one here score
                    // 2 * 2 - 1 = 3 plus noise.
                    float score = 2 * same(to, e) - same(from, e) + MathUtils.random();
                    if (score > best) {
                        best = score;
                        bestItem = e;
                        bestShelf = to;
                    }
                }
            }
        }
        // When no move is legal, the board is left alone this tick.
        if (bestItem != null) controller.place(bestItem, bestShelf);
    }

    /** Front items of the shelf of e's kind, e left out. */
    static int same(BoardItem b, ElementActor e) {
        int n = 0;
        for (int slot = 0; slot < BoardItem.SLOTS; slot++) {
            ElementActor f = b.getFront(slot);
            if (f != null && f != e && f.data.type == e.data.type) n++;
        }
        return n;
    }
}
