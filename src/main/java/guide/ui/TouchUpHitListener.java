/*
 * Completes a guide step when a touch is released over the actor named by step.targetName.
 * touchDown returns true to claim the touch, so scene2d delivers touchUp to this listener. touchUp
 * maps the release point from the actor field's space through stage space into the target's space,
 * then hit-tests it.
 */
package guide.ui;

import guide.data.GuideStepConfig;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class TouchUpHitListener extends InputListener {
	public final GuideManager guide;
	public final GuideStepConfig step;
	public final Actor actor;
	public final Runnable onComplete;

	public TouchUpHitListener(GuideManager guide, GuideStepConfig step, Actor actor, Runnable onComplete) {
		this.guide = guide;
		this.step = step;
		this.actor = actor;
		this.onComplete = onComplete;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The target is looked up at release time; if no such actor exists, the release is
		// ignored.
		Actor targetActor = GuideManager.findTargetActor(step.targetName);
		if(targetActor==null) return;
		guide.tmpVector.set(x, y);
		actor.localToStageCoordinates(guide.tmpVector);
		targetActor.stageToLocalCoordinates(guide.tmpVector);
		boolean hit = targetActor.hit(guide.tmpVector.x, guide.tmpVector.y, true) != null;
		// A release outside the target does nothing, so the player can try again. On a hit, a
		// named flag that GuideFlagStore reports unset still blocks completion.
		if (hit) {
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
