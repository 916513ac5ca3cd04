/*
 * A click on the time button plays a click sound and shows a reward ad, setting the level's
 * dialogShown flag while the ad is up.
 */
package game.scene;

import app.ads.AdManager;
import app.core2.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class TimeViewClickListener extends ClickListener {
    public final TimeView timeView;

    public TimeViewClickListener(TimeView timeView) {
        this.timeView = timeView;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.playSound("common/sound.button.click");
        this.timeView.state.dialogShown = true;
        // The first callback plays the button's out animation and then runs its finishCallback if
        // one is set. The second callback clears dialogShown, which the first does not do.
        AdManager.showRewardAd(this.timeView.getStage(), new Runnable() {
            @Override
            public final void run() {
                TimeViewClickListener.this.timeView.playOutAnimation();
                if (TimeViewClickListener.this.timeView.finishCallback != null) {
                    TimeViewClickListener.this.timeView.finishCallback.run();
                }
            }
        }, new Runnable() {
            @Override
            public final void run() {
                TimeViewClickListener.this.timeView.state.dialogShown = false;
            }
        });
    }
}
