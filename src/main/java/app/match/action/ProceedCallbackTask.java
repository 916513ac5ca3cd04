package app.match.action;

import androidx.appcompat.widget.p_2;

import java.util.Map;

/**
 * Runnable that passes the saved parameters on to the next step of the chain.
 */
public final class ProceedCallbackTask implements Runnable {
        public final p_2 callback;
        public final Map params;

        public ProceedCallbackTask(p_2 callback,Map map){
            this.params = map;
            this.callback = callback;
        }

        @Override
        public final void run() {
            callback.i(this.params);
        }
    }
