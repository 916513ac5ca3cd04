/*
 * Deferred end of a turn: when run, it sets the owner's model finished flag first and only then
 * resumes the chain with the saved map.
 */
package app.match.action;


import java.util.Map;

public final class FinishTurnRunnable implements Runnable {
    public final PrepareBoardAction owner;
    public final ActionChain callback;
    public final Map map;
    public FinishTurnRunnable(PrepareBoardAction owner, ActionChain callback, Map map){
        this.owner=owner;
        this.callback=callback;
        this.map=map;
    }
    @Override
    public final void run() {
        owner.model.finished = true;
        callback.next(map);
    }
}
