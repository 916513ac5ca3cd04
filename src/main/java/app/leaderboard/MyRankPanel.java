package app.leaderboard;

import app.core2.UiHelper;
import app.pk.PkScene;
import userscore.UserScoreCalculator;

/** The player's own place in the strip, on its own background. */
public final class MyRankPanel extends RankPanel {
    public MyRankPanel(UserScoreCalculator info, PkScene context) {
        super(info, context);
        // Replaces the background of the "bg" actor that RankPanel's constructor put in
        // views.iconImg.
        views.iconImg.setDrawable(UiHelper.getDrawable("pk/rankingBg1"));
    }
}
