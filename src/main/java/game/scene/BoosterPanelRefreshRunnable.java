package game.scene;

import cn.lorrolix.entities.BoosterType;

/** When the unlocked booster lands in the panel: its button shows it ready. */
public final class BoosterPanelRefreshRunnable implements Runnable {
    public final BaseGameScene owner;
    public final BoosterType type;

    public BoosterPanelRefreshRunnable(BaseGameScene owner, BoosterType type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        // The panel is refreshed as a whole.
        owner.boosterPanel.refresh();
    }
}
