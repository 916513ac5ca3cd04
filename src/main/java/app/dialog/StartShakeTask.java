package app.dialog;

import app.ads.AdManager;
import app.handlers.SuccessDialogUi;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Starts the pointer swinging along the track and shows the ad option, but only when a video ad is
 * ready.
 */
public final class StartShakeTask implements Runnable
{
    public final TripleSuccessDialog d;

    public StartShakeTask(TripleSuccessDialog d)
    {
        this.d = d;
    }

    @Override
    public void run()
    {
        if (AdManager.isVideoAdReady())
        {
            d.adOptionShown = true;
            SuccessDialogUi ui = d.ui;
            // The pointer travels the track width minus its own width, so it stays inside the
            // track at both ends.
            float distance = ui.track.getWidth() - ui.pointer.getWidth();
            Actor pointer = ui.pointer;
            // moves the pointer back and forth along the track
            pointer.addAction(Actions.forever(Actions.sequence(Actions.moveBy(distance, 0f, 2f, Interpolation.pow3),
                    Actions.moveBy(-distance, 0f, 2f, Interpolation.pow3))));
            ui.track.setVisible(true);
            ui.adButton.setVisible(true);
        }
    }
}
