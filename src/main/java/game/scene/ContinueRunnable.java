/*
 * Reports the failed level to the ad manager and then shows the result screen.
 */
package game.scene;

import app.ads.AdManager;

public final class ContinueRunnable implements Runnable {
    public final BaseGameScene owner;

    public ContinueRunnable(BaseGameScene owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdManager.onLevelFailed();
        this.owner.resultScreen.show();
    }
}
