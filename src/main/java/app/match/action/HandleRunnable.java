package app.match.action;

import androidx.appcompat.widget.p_2;

import java.util.Map;

/**
 * Re-enters the hint handler so hint positions are used one per run until the list is empty.
 */
public final class HandleRunnable implements Runnable {
    public final MatchHintHandler handler;
    public final Map map;
    public final p_2 callback;
    public HandleRunnable(MatchHintHandler handler, Map map, p_2 callback){
        this.handler=handler;
        this.map=map;
        this.callback=callback;
    }
    @Override
    public final void run() {
        handler.handle(map, callback);
    }
}
