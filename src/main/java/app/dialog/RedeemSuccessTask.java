/*
 * After a 0.5 s delay on the dialog, it refreshes the dialog's widgets, saves the game, swaps the
 * input group for the success group, and shows the success message.
 */
package app.dialog;

import app.ads.GameSaver;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;

public final class RedeemSuccessTask implements Runnable
{
    public final RedeemCodeDialog d;
    /**
     * Amount inserted as text into the success message.
     */
    public final int count;

    public RedeemSuccessTask(RedeemCodeDialog d, int count)
    {
        this.d = d;
        this.count = count;
    }

    @Override
    public void run()
    {
        d.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                d.refreshComponents();
                GameSaver.save();
                d.ui.successGroup.setVisible(true);
                d.ui.inputGroup.setVisible(false);
                d.ui.messageLabel.setText(LorroLix.localization.formatString("vstring/msg_redeem_success", "" + count));
            }
        })));
    }
}
