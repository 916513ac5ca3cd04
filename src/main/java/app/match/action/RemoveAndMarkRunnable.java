/*
 * Deferred step that calls remove on one board actor and then sets the marked flag on a second
 * actor.
 */
package app.match.action;

import app.cat.BoardActor;

public final class RemoveAndMarkRunnable implements Runnable {
    public final BoardActor actor;
    public final BoardActor target;
    public RemoveAndMarkRunnable(BoardActor actor, BoardActor target){
        this.actor=actor;
        this.target=target;
    }
    @Override
    public final void run() {
        this.actor.remove();
        this.target.marked =true;
    }
}
