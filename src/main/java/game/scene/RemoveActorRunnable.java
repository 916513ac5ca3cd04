/*
 * Removes the given Spine actor from its parent when run, for example as the last step of an
 * action sequence.
 */
package game.scene;

import app.actors.SpineActor;

public final class RemoveActorRunnable implements Runnable {
    public final SpineActor actor;

    public RemoveActorRunnable(SpineActor actor) {
        this.actor = actor;
    }

    @Override
    public final void run() {
        this.actor.remove();
    }
}
