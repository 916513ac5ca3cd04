/*
 * On a click, ends the sequence the same way GuideManager.runNextStep does after its last substep:
 * the sequence's effect is saved, its onComplete runs, and currentStepId is cleared so startGuide
 * will accept a new guide.
 */
package guide.ui;

import guide.data.GuideSequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * On click removes the overlay and finishes the whole guide sequence.
 */
public final class GuideClickListener extends ClickListener {
    public final GuideManager guide;
    public final GuideSequence step;

    public GuideClickListener(GuideManager guide, GuideSequence step) {
        this.guide = guide;
        this.step = step;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The overlay may not have been created, so removal is skipped when it is null.
        if (guide.overlay != null) {
            guide.overlay.remove();
        }
        GuideManager.applyStepEffect(step);
        if (step.onComplete != null) {
            step.onComplete.run();
        }
        guide.currentStepId = null;
    }
}
