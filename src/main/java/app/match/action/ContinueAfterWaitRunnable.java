/*
 * Captures an action chain and its parameter map so the chain can resume later; WaitHandler queues
 * one behind the board's running actions.
 */
package app.match.action;


import java.util.Map;

public final class ContinueAfterWaitRunnable implements Runnable {
    public final ActionChain callback;
    public final Map map;
    public ContinueAfterWaitRunnable(ActionChain callback, Map map){
        this.callback=callback;
        this.map=map;
    }
    @Override
    public final void run() {
        callback.next(map);
    }
}
