package app.dialog;

import cn.lorrolix.ui.components.PkScoreItem;
import app.core2.SoundPlayer;
import app.effect.ToastSequence;
import rank.RankItemBase;

import java.util.ArrayList;
import java.util.List;

public final class CoinRewardCallback implements ToastSequence.CompletionListener {
	public final PkFailDialog screen;
	public final List rewards;
	
	public CoinRewardCallback(final PkFailDialog screen, final ArrayList list) {
		this.screen = screen;
		this.rewards = list;
	}
	
	@Override
	public final void onItemCompleted(final int n) {
		SoundPlayer.playSound("common/sound.coin");
		final PkScoreItem scoreItem = screen.scoreItem;
		if (scoreItem != null) {
			scoreItem.incrCount((int)rewards.get(n));
		}
		final RankItemBase rankingView = screen.rankingView;
		if (rankingView != null) {
			final int intValue = (int)rewards.get(n);
			final RankItemBase.RankScore scoreInfo = rankingView.scoreInfo;
			if (scoreInfo != null) {
				final RankItemBase.RankScore rankScore = scoreInfo;
				final long score = rankScore.score + intValue;
				rankScore.score = score;
				scoreInfo.scoreLabel.setText((CharSequence)String.valueOf(score));
			}
		}
	}
}
