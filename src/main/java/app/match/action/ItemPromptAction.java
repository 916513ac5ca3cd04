/*
 * When a prompt is pending, this clears the flag and hands context.applyExtra a request with type
 * "30", plus a continuation that advances the chain with the same map. Otherwise the chain
 * advances immediately.
 */
package app.match.action;


import cn.lorrolix.frame.VMap;

import java.util.Map;

import app.cat.GameContext;
import app.cat.LevelModel;

public final class ItemPromptAction extends BaseAction {

    public ItemPromptAction(GameContext context) {
        super(context);
        this.priority = 22;
    }

    @Override
    public final void execute(Map<String, Object> map, ActionChain callback) {
        LevelModel model = this.model;
        if (model.promptPending) {
            model.promptPending = false;
            ProceedCallbackTask proceedTask = new ProceedCallbackTask(callback, map);
            VMap params = (new VMap()).set("type", "30");
            context.applyExtra(params, proceedTask);
        } else {
            callback.next(map);
        }
    }



}
