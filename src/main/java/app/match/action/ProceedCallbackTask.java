/*
 * Wraps an ActionChain step as a Runnable, so animations and delayed actions can resume the chain
 * later with the map captured here.
 */
package app.match.action;


import java.util.Map;

public final class ProceedCallbackTask implements Runnable {
        public final ActionChain callback;
        public final Map params;

        public ProceedCallbackTask(ActionChain callback,Map map){
            this.params = map;
            this.callback = callback;
        }

        @Override
        public final void run() {
            callback.next(this.params);
        }
    }
