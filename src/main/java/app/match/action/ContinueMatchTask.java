/*
 * Re-runs FlyItemsAction.execute with the same map and chain after a round of bombs, so that
 * action handles the next fly point or passes on once none remain.
 */
package app.match.action;


import java.util.Map;

public final class ContinueMatchTask implements Runnable {
        public final FlyItemsAction owner;
        public final Map params;
        public final ActionChain callback;

        public ContinueMatchTask(FlyItemsAction owner,Map params,ActionChain callback){
            this.owner = owner;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public final void run() {
            owner.execute(this.params, this.callback);
        }
    }
