package app.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.esotericsoftware.spine.Skeleton;

import motion.BezierMoveToAction;

/**
 * Layout and action helpers.
 */
public final class LayoutUtil {

    /** Shows the named attachment in the skeleton's slot. */
    public static void setAttachment(Skeleton skeleton, String slot, String attachment) {
        skeleton.setAttachment(slot, attachment);
    }

    /** An action of the given class from its pool, as Actions does for its own kinds. */
    public static Action obtainAction(Class<? extends Action> type) {
        return Actions.action(type);
    }

    public static BezierMoveToAction bezierMoveTo(float x, float y, float ratio, boolean up, float duration, Interpolation interpolation) {
        // Taken from the Actions pool like the stock actions, so the same object may be handed out
        // again later.
        BezierMoveToAction action = Actions.action(BezierMoveToAction.class);
        action.endX = x;
        action.endY = y;
        action.ratio = ratio;
        action.up = up;
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    /** The actors in one row, left to right, spaced by hgap; the group takes their size. */
    public static void arrange(Group group, float hgap, float vgap, Actor... actors) {
        // A single row: the column count is the number of actors.
        arrange(group, actors.length, hgap, vgap, actors);
    }

    /**
     * The actors in rows of the given columns, left to right and top down, in cells of the largest
     * actor's size spaced by hgap and vgap; the group takes their size.
     */
    public static void arrange(Group group, int columns, float hgap, float vgap, Actor... actors) {
        float cellWidth = 0, cellHeight = 0;
        for (Actor actor : actors) {
            cellWidth = Math.max(cellWidth, actor.getWidth());
            cellHeight = Math.max(cellHeight, actor.getHeight());
        }
        // Ceiling division: 7 actors in 3 columns give 3 rows.
        int rows = (actors.length + columns - 1) / Math.max(columns, 1);
        float height = rows * cellHeight + Math.max(rows - 1, 0) * vgap;
        // The width covers the widest row: 3 columns of 100 with hgap 10 give 3 * 110 - 10 = 320.
        // With no actors, the width is 0.
        group.setSize(Math.min(columns, actors.length) * (cellWidth + hgap) - (actors.length > 0 ? hgap : 0), height);
        for (int i = 0; i < actors.length; i++) {
            // y grows upward, so row 0 goes on top. With 2 rows of 100 and vgap 10, the height is
            // 210, row 0 sits at y 110 and row 1 at y 0.
            actors[i].setPosition(i % columns * (cellWidth + hgap), height - (i / columns + 1) * cellHeight - i / columns * vgap);
            group.addActor(actors[i]);
        }
    }

    /** The store's price of the product; the store here gives none, so the fallback is shown. */
    public static String getPriceText(String productId, String fallback) {
        return fallback;
    }
}
