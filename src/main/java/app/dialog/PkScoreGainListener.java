/*
 * Applies PK score rewards one toast item at a time, both to the fail dialog's score item and to
 * the ranking view's score label. It skips whichever of the two is null.
 */
package app.dialog;

import cn.lorrolix.ui.components.PkScoreItem;
import app.core2.SoundPlayer;
import app.effect.ToastSequence;
import app.leaderboard.PkScoreRankItem;

import java.util.ArrayList;
import java.util.List;

public final class PkScoreGainListener implements ToastSequence.CompletionListener {
	public final PkFailDialog dialog;
	public final List rewards;
	
	public PkScoreGainListener(final PkFailDialog dialog, final List list) {
		this.dialog = dialog;
		this.rewards = list;
	}
	
	@Override
	public final void onItemCompleted(final int n) {
		SoundPlayer.playSound("common/sound.coin");
		final PkScoreItem scoreItem = dialog.pkScoreItem;
		if (scoreItem != null) {
			scoreItem.incrCount((int)rewards.get(n));
		}
		final PkScoreRankItem rankingView = dialog.rankingView;
		if (rankingView != null) {
			final int intValue = (int)rewards.get(n);
			final PkScoreRankItem.RankScore scoreInfo = rankingView.scoreInfo;
			if (scoreInfo != null) {
				// The score is a long, so the int reward is widened before adding; for example,
				// 1200 plus a reward of 50 shows 1250.
				final long score = scoreInfo.score + intValue;
				scoreInfo.score = score;
				scoreInfo.scoreLabel.setText(String.valueOf(score));
			}
		}
	}
}
