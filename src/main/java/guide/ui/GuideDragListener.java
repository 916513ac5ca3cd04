/*
 * Completes a drag-onto-target guide step. touchDown clears the shared guide.onTarget flag,
 * touchDragged sets it once the finger passes over the actor named by step.targetName, and touchUp
 * completes the step only if the flag is set. Completing the step checks and sets the step's flag
 * through GuideFlagStore, removes the overlay and runs onComplete.
 */
package guide.ui;

import guide.data.GuideStepConfig;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Waits for the player to drag a finger onto the target actor and release,
 * then completes the guide step.
 */
public final class GuideDragListener extends InputListener {
    public final GuideManager guide;
    public final GuideStepConfig step;
    public final Actor target;
    public final Runnable onComplete;

    public GuideDragListener(GuideManager guide, GuideStepConfig step, Actor target, Runnable onComplete) {
        this.guide = guide;
        this.step = step;
        this.target = target;
        this.onComplete = onComplete;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        guide.onTarget = false;
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        // The target is looked up by name on every drag event, so a missing actor makes each drag
        // event a no-op.
        Actor actor = GuideManager.findTargetActor(step.targetName);
        if(actor==null) return;
        // tmpVector is shared with GuideManager. The point is moved from the space of the target
        // field into stage space, then into the named actor's local space, before the hit test.
        Vector2 tmp = guide.tmpVector.set(x, y);
        target.localToStageCoordinates(tmp);
        actor.stageToLocalCoordinates(tmp);
        if (actor.hit(tmp.x, tmp.y, true) != null) {
            // Once set, onTarget stays true even if the finger leaves the actor before release.
            guide.onTarget = true;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (guide.onTarget) {
            // When a flag is named but GuideFlagStore reports it unset, the release does nothing
            // and the step stays open.
            if (step.flagName != null && !GuideFlagStore.isFlagSet(step.flagName)) {
                return;
            }
            if (step.flagName != null) {
                GuideFlagStore.setFlag(step.flagName);
            }
            guide.overlay.remove();
            if (onComplete != null) {
                onComplete.run();
            }
        }
    }
}
