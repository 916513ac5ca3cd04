package app.leaderboard;

import userscore.UserScoreCalculator;

/** A rival's head and name on the champion dialog. */
public final class HeadPanel extends PlayerHead {
    public HeadPanel(UserScoreCalculator info) {
        // info must be bound first, because refresh reads info.user.
        bindInfo(info);
        refresh();
    }
}
