package app.match.action;

import androidx.appcompat.widget.p_2;

import java.util.Map;

/**
 * Queued continuation that resumes the chain once the screen's action queue reaches it.
 */
public final class ContinueAfterWaitRunnable implements Runnable {
    public final p_2 callback;
    public final Map map;
    public ContinueAfterWaitRunnable(p_2 callback, Map map){
        this.callback=callback;
        this.map=map;
    }
    @Override
    public final void run() {
        callback.i(map);
    }
}
