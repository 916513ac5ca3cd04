package app.leaderboard;

import userscore.UserScoreCalculator;

/** The player's own slot, shown at once. */
public final class MyHead extends PlayerHead {
    @Override
    public void bindInfo(UserScoreCalculator info) {
        // Unlike other heads, the player's own slot shows its head, name and ok mark as soon as it
        // is bound.
        super.bindInfo(info);
        refresh();
        showOk();
    }
}
