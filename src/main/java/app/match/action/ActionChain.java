/*
 * Runs actions one at a time, each resuming the chain by calling next, so an action may continue
 * later, after an animation; done runs once every action has started.
 */
package app.match.action;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Runs its actions one after another, highest priority first, then done. */
public final class ActionChain {
    private final List<BaseAction> actions;
    private final Runnable done;
    private int index;

    public ActionChain(List<BaseAction> actions, Runnable done) {
        this.actions = new ArrayList<>(actions);
        // List.sort is stable, so actions of equal priority keep their given order.
        this.actions.sort(Comparator.comparingInt((BaseAction a) -> a.priority).reversed());
        this.done = done;
    }

    public void next(Map<String, Object> params) {
        if (index < actions.size()) {
            actions.get(index++).execute(params, this);
        } else if (done != null) {
            done.run();
        }
    }
}
