/*
 * Captures an action chain and its parameter map; running it resumes the chain by passing that
 * same map to next.
 */
package app.match.action;


import java.util.Map;

public final class ContinueRunnable implements Runnable {
    public final ActionChain callback;
    public final Map map;
    public ContinueRunnable(ActionChain callback, Map map){
        this.callback=callback;
        this.map=map;
    }
    @Override
    public final void run() {
        callback.next(map);
    }
}
