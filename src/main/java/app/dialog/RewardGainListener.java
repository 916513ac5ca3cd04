package app.dialog;

import java.util.List;

import app.effect.ToastSequence;
import app.leaderboard.PkScoreRankItem;

/** Each PK point that lands adds its value to the PK score and to the player's row of the ranking. */
public final class RewardGainListener implements ToastSequence.CompletionListener {
    public final PkSuccessDialog dialog;
    public final List<Integer> rewards;

    public RewardGainListener(PkSuccessDialog dialog, List<Integer> rewards) {
        this.dialog = dialog;
        this.rewards = rewards;
    }

    @Override
    public void onItemCompleted(int n) {
        // pkScoreItem is not null-checked, unlike the ranking view, so it must be set before any
        // point lands.
        dialog.pkScoreItem.incrCount(rewards.get(n));
        PkScoreRankItem ranking = dialog.getRankingView();
        if (ranking != null && ranking.scoreInfo != null) {
            // The score grows with each landing. For example, 100 plus 20 and then 30 shows 120,
            // then 150.
            ranking.scoreInfo.score += rewards.get(n);
            ranking.scoreInfo.scoreLabel.setText(String.valueOf(ranking.scoreInfo.score));
        }
    }
}
