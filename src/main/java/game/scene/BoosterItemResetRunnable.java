/*
 * Clears the level's booster-in-use flag when run. BoosterTouchListener schedules it two seconds
 * after a booster is used, which lets booster presses through again.
 */
package game.scene;

public final class BoosterItemResetRunnable implements Runnable {
    public final BoosterPanel.BoosterItem item;

    public BoosterItemResetRunnable(BoosterPanel.BoosterItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        this.item.getPanel().state.boosterInUse = false;
    }
}
