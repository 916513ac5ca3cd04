/*
 * When the level's balloon flag is set, this plays a one-shot balloon pop animation at the stage
 * centre. It holds the action chain until DistributeItemsTask, fired from the animation's "use"
 * event, has scattered new elements and resumes the chain through ProceedCallbackTask. When the
 * flag is not set, the chain passes straight on.
 */
package app.match.action;


import java.util.Map;

import app.cat.GameContext;
import app.cat.LevelModel;
import app.actors.SpineActor;

public final class BalloonPopAction extends BaseAction {

    public BalloonPopAction(GameContext context) {
        super(context);
        this.priority = 50;
    }

    @Override
    public final void execute(Map<String, Object> map, ActionChain callback) {

        LevelModel model = this.model;
        if (model.balloonReady) {
            // The flag is cleared at once, so each time it is set it yields a single pop.
            model.balloonReady = false;
            ProceedCallbackTask proceedTask = new ProceedCallbackTask(callback, map);
            model.inputEnabled = false;
            DistributeItemsTask task = new DistributeItemsTask(this, proceedTask);
            SpineActor animation = new SpineActor("game/eleBalloon");
            animation.playAnimation("pop", false).setListener(
                    new BalloonSpineListener(animation,task));
            animation.setPosition(this.context.getStage().getWidth() / 2.0F, this.context.getStage().getHeight() / 2.0F);
            this.context.getStage().addActor(animation);
        } else {
            callback.next(map);
        }

    }


}
