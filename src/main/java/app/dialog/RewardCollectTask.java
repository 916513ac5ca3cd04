package app.dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;

/**
 * Runs once the collected rewards have vanished: the dialog closes with its callback and the hub's
 * counters show the new coins.
 */
public final class RewardCollectTask implements Runnable {
    public final RewardDialog dialog;

    public RewardCollectTask(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The close callback is fetched when this runs, not when the task is built.
        dialog.hide(RewardDialog.getCloseCallback(dialog));
        VScreen screen = GameHolder.get().getCurrScreen();
        // Only the main screen has the top bag; on other screens the counters are not refreshed
        // here.
        if (screen instanceof MainScreen) ((MainScreen) screen).refreshTopBag();
    }
}
