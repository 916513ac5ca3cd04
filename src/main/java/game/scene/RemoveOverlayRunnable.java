/*
 * Removes the given Spine actor from its parent when run, for example at the end of an animation
 * or action.
 */
package game.scene;

import app.actors.SpineActor;

public final class RemoveOverlayRunnable implements Runnable {
    public final SpineActor actor;

    public RemoveOverlayRunnable(SpineActor actor) {
        this.actor = actor;
    }

    @Override
    public final void run() {
        this.actor.remove();
    }
}
