/*
 * Asks the game controller to check whether the level has ended. The refresh booster use receives
 * it as its callback.
 */
package game.scene;

public final class CheckEndRunnable implements Runnable {
    public final BoosterPanel.BoosterItem item;

    public CheckEndRunnable(BoosterPanel.BoosterItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        this.item.getPanel().screen.getControl().controller.checkEnd();
    }
}
