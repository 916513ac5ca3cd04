/*
 * Completes a guide step on a touch release anywhere on the listener's actor. touchDown and
 * touchDragged set the shared guide.touched flag. touchUp consumes it, then sets the step's flag,
 * removes the overlay and runs onComplete.
 */
package guide.ui;

import guide.data.GuideStepConfig;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class TouchFlagListener extends InputListener {
	public final GuideManager guide;
	public final GuideStepConfig step;
	public final Runnable onComplete;

	public TouchFlagListener(GuideManager guide, GuideStepConfig step, Runnable onComplete) {
		this.guide = guide;
		this.step = step;
		this.onComplete = onComplete;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		guide.touched = true;
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		guide.touched = true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (guide.touched) {
			// touched is cleared before the flag check, so a release that is ignored because the
			// flag is unset needs a fresh press.
			guide.touched = false;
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
