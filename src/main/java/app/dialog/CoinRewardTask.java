/*
 * Adds a reward panel's amount to the stored coin total: the current coins from the player data
 * manager plus the amount are written back under the "coins" key.
 */
package app.dialog;

import app.ads.PlayerDataManager;
import app.core2.PreferencesUtil;
import ui.base.DefaultPanel;
import ui.base.PanelBase;

public final class CoinRewardTask implements Runnable {
    public final PanelBase panelBase;

    public CoinRewardTask(DefaultPanel rewardPanel) {
        this.panelBase = rewardPanel;
    }

    @Override
    public final void run() {
        PlayerDataManager playerDataManager = PlayerDataManager.getInstance();
        long amount = this.panelBase.context.amount;
        long coins = playerDataManager.getCoins() + amount;
        PreferencesUtil.putLong(playerDataManager.settingsPrefs, "coins", coins, true);
    }
}
