/*
 * Makes the reward dialog's receive button visible; RewardDialog.show attaches this to the gift's
 * open animation.
 */
package app.dialog;

import app.actors.ButtonActor;

public final class ShowRewardRunnable implements Runnable {
    public final RewardDialog dialog;

    public ShowRewardRunnable(RewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override
    public final void run() {
        ((ButtonActor)this.dialog.ui.receiveButton).setVisible(true);
    }
}
