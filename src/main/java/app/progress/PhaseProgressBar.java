package app.progress;

import app.actors.ProgressBar;
import app.core2.UiHelper;

/** The road's phase bar: a step for each phase passed. */
public class PhaseProgressBar extends ProgressBar {
    public int value;

    public PhaseProgressBar(int phases) {
        super(UiHelper.getDrawable("triple/timeBg"), UiHelper.getDrawable("triple/phaseFill"), 360, 30);
        maxValue = phases;
    }

    /**
     * value is kept beside the bar so callers can step it, as RoadController adds one per update.
     */
    public void setValue(int value) {
        this.value = value;
        setProgress(value);
    }
}
