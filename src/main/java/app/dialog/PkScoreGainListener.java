package app.dialog;

import cn.lorrolix.ui.components.PkScoreItem;
import app.core2.SoundPlayer;
import app.effect.ToastSequence;
import app.leaderboard.PkScoreRankItem;

import java.util.ArrayList;
import java.util.List;

public final class PkScoreGainListener implements ToastSequence.CompletionListener {
	public final PkFailDialog screen;
	public final List rewards;
	
	public PkScoreGainListener(final PkFailDialog screen, final List list) {
		this.screen = screen;
		this.rewards = list;
	}
	
	@Override
	public final void onItemCompleted(final int n) {
		SoundPlayer.playSound("common/sound.coin");
		final PkScoreItem scoreItem = screen.componentC;
		if (scoreItem != null) {
			scoreItem.incrCount((int)rewards.get(n));
		}
		final PkScoreRankItem rankingView = screen.rankingView;
		if (rankingView != null) {
			final int intValue = (int)rewards.get(n);
			final PkScoreRankItem.RankScore scoreInfo = rankingView.scoreInfo;
			if (scoreInfo != null) {
				final PkScoreRankItem.RankScore rankScore = scoreInfo;
				final long score = rankScore.score + intValue;
				rankScore.score = score;
				scoreInfo.scoreLabel.setText((CharSequence)String.valueOf(score));
			}
		}
	}
}
