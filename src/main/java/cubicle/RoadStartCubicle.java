/*
 * Builds the road start marker from the "roadStartCubicle" layout and binds its numLabel, numGroup
 * and spine children into the holder. playCreateAnimation plays the entrance animation that
 * matches direction once, then loops "idle".
 */
package cubicle;

import app.actors.SpineActor;

import cn.lorrolix.triple.entity.ItemData;

import app.core2.ActorNamer;

import views.RoadStartHolder;

public final class RoadStartCubicle extends BoardItem {

    public final RoadStartHolder widgets = new RoadStartHolder();
    /**
     * Read only by playCreateAnimation; values other than the four directions fall back to the
     * upward animation.
     */
    public String direction = "UP";

    public RoadStartCubicle(ItemData pos) {
        super(pos);
        ActorNamer.loadLayout(this, "roadStartCubicle");
        widgets.numLabel = findActor("numLabel");
        widgets.numGroup = findActor("numGroup");
        widgets.spine = findActor("spine");
    }

    /** 播放入场动画 */
    public final void playCreateAnimation() {
        // For example, "LEFT" maps to "createL". Calling equals on the literal lets a null
        // direction fall through to "createU" without an exception.
        String anim = "UP".equals(direction) ? "createU"
            : "DOWN".equals(direction) ? "createD"
            : "LEFT".equals(direction) ? "createL"
            : "RIGHT".equals(direction) ? "createR" : "createU";
        ((SpineActor) widgets.spine).playAnimation(anim, false);
        ((SpineActor) widgets.spine).appendAnimation("idle", true);
    }
}
