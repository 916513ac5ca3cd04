package app.match.action;

import androidx.appcompat.widget.p_2;

import cn.lorrolix.frame.VMap;

import java.util.Map;

import app.cat.GameContext;
import app.cat.LevelModel;

/**
 * Shows the prompt dialog once when a prompt is pending and continues the chain after it closes.
 */
public final class ItemPromptAction extends BaseAction {

    public ItemPromptAction(GameContext context) {
        super(context);
        this.actionId = 22;
    }

    @Override
    public final void execute(Map<String, Object> map, p_2 callback) {
        LevelModel model = this.model;
        if (model.promptPending) {
            // The flag is cleared before showing so the dialog appears only once per request.
            model.promptPending = false;
            ProceedCallbackTask proceedTask = new ProceedCallbackTask(callback, map);
            VMap params = (new VMap()).set("type", "30");
            context.showDialog(params, proceedTask);
        } else {
            callback.i(map);
        }
    }



}
