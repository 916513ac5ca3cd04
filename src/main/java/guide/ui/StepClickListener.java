/*
 * Completes a guide step on a click by removing the overlay and running onComplete. A step naming
 * a flag that GuideFlagStore reports unset ignores the click. Unlike the other step listeners,
 * this one never sets the flag.
 */
package guide.ui;

import guide.data.GuideStepConfig;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class StepClickListener extends ClickListener {
	public final GuideManager guide;
	public final GuideStepConfig step;
	public final Runnable onComplete;

	public StepClickListener(GuideManager guide, GuideStepConfig step, Runnable onComplete) {
		this.guide = guide;
		this.step = step;
		this.onComplete = onComplete;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (step.flagName != null && !GuideFlagStore.isFlagSet(step.flagName)) {
			return;
		}
		guide.overlay.remove();
		if (onComplete != null) {
			onComplete.run();
		}
	}
}
