/*
 * Shows the ranking score kept in the "pkScore" preference, which defaults to 0. incrCount adds to
 * the stored value, writes it back, refreshes the label and pulses the icon. No add button is
 * shown, and decrCount is inherited and does nothing.
 */
package cn.lorrolix.ui.components;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.core2.ActorNamer;
import app.core2.PreferencesUtil;

import app.ads.PlayerDataManager;
import app.ads.NumberFormatter;

/**
 * 段位积分
 */
public final class PkScoreItem extends CountItem {

	public PkScoreItem() {
		super(false);
	}

	@Override
	public final void bindUI() {
		ActorNamer.loadLayout(this, "myPKScoreItem");
	}

	@Override
	public final void incrCount(long count) {
		PlayerDataManager playerDataManager = PlayerDataManager.getInstance();
		long newCount = PreferencesUtil.getLong(playerDataManager.settingsPrefs, "pkScore", 0) + count;
		PreferencesUtil.putLong(playerDataManager.settingsPrefs, "pkScore", newCount, true);
		refresh();
		// Pulse: the icon fades to full alpha while growing to 1.3x over 0.2 seconds, then shrinks
		// back to 1x over 0.2 seconds.
		img.addAction(Actions.sequence(Actions.parallel(Actions.alpha(1, .2f), Actions.scaleTo(1.3f, 1.3f, .2f)),
				Actions.scaleTo(1, 1, .2f)));
	}

	@Override
	public final void refresh() {
		long pkScore = PreferencesUtil.getLong(PlayerDataManager.getInstance().settingsPrefs, "pkScore", 0);
		count = pkScore;
		numLabel.setText(NumberFormatter.formatCompact(pkScore));
	}

}
