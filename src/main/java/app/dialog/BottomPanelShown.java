package app.dialog;

import app.ads.AdManager;

/** Once the buttons are in, "Reward x2" shows when a video is ready and there were points. */
public final class BottomPanelShown implements Runnable {
    public final PkSuccessDialog dialog;

    public BottomPanelShown(PkSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Checked each time the panel shows, so ad readiness is current; a result with zero
        // rewards never shows the button.
        dialog.getUi().watchAd.setVisible(AdManager.isAdReady() && dialog.getPkResult().rewardCount > 0);
    }
}
