/*
 * Completes a guide step on a long press. If the step names a flag that GuideFlagStore reports
 * unset, the press is ignored. Otherwise the flag is set, the overlay is removed and onComplete
 * runs. The press is always reported handled.
 */
package guide.ui;

import guide.data.GuideStepConfig;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public final class LongPressListener extends ActorGestureListener {
	public final GuideManager guide;
	public final GuideStepConfig step;
	public final Runnable onComplete;

	public LongPressListener(GuideManager guide, GuideStepConfig step, Runnable onComplete) {
		this.guide = guide;
		this.step = step;
		this.onComplete = onComplete;
	}

	@Override
	public boolean longPress(Actor actor, float x, float y) {
		if (step.flagName != null && !GuideFlagStore.isFlagSet(step.flagName)) {
			return true;
		}
		if (step.flagName != null) {
			GuideFlagStore.setFlag(step.flagName);
		}
		guide.overlay.remove();
		if (onComplete != null) {
			onComplete.run();
		}
		return true;
	}
}
