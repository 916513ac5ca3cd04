/*
 * Runs MatchHintHandler.execute again with the saved map and chain, so the handler takes the next
 * hint position or, once none remain, continues the chain.
 */
package app.match.action;


import java.util.Map;

public final class HandleRunnable implements Runnable {
    public final MatchHintHandler handler;
    public final Map map;
    public final ActionChain callback;
    public HandleRunnable(MatchHintHandler handler, Map map, ActionChain callback){
        this.handler=handler;
        this.map=map;
        this.callback=callback;
    }
    @Override
    public final void run() {
        handler.execute(map, callback);
    }
}
