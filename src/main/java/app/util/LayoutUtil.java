package app.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import motion.BezierMoveToAction;

/**
 * Layout and action helpers.
 */
public final class LayoutUtil {

    /** An action of the given class from its pool, as Actions does for its own kinds. */
    public static Action obtainAction(Class<? extends Action> type) {
        return Actions.action(type);
    }

    public static BezierMoveToAction bezierMoveTo(float x, float y, float ratio, boolean up, float duration, Interpolation interpolation) {
        BezierMoveToAction action = Actions.action(BezierMoveToAction.class);
        action.endX = x;
        action.endY = y;
        action.ratio = ratio;
        action.up = up;
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }
}
