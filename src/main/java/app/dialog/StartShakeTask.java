/*
 * Only when an ad is ready does it show the lottery track and watch-ad button and start the cursor
 * moving; otherwise it does nothing.
 */
package app.dialog;

import app.ads.AdManager;
import app.handlers.SuccessDialogUi;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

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
        if (AdManager.isAdReady())
        {
            // running is set only on this path.
            d.running = true;
            SuccessDialogUi ui = d.ui;
            // distance is the cursor's full travel along the track; e.g. a 400-wide track and a
            // 40-wide cursor give 360, covered in 2 s each way with pow3 easing.
            float distance = ui.lotteryGroup.getWidth() - ui.cursor.getWidth();
            Actor pointer = ui.cursor;
            // moves the pointer back and forth along the track
            pointer.addAction(Actions.forever(Actions.sequence(Actions.moveBy(distance, 0f, 2f, Interpolation.pow3),
                    Actions.moveBy(-distance, 0f, 2f, Interpolation.pow3))));
            ui.lotteryGroup.setVisible(true);
            ui.watchAd.setVisible(true);
        }
    }
}
