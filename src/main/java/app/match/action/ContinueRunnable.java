package app.match.action;

import androidx.appcompat.widget.p_2;

import java.util.Map;

/**
 * Deferred continuation: resumes the chain with the stored map.
 */
public final class ContinueRunnable implements Runnable {
    public final p_2 callback;
    public final Map map;
    public ContinueRunnable(p_2 callback, Map map){
        this.callback=callback;
        this.map=map;
    }
    @Override
    public final void run() {
        callback.i(map);
    }
}
