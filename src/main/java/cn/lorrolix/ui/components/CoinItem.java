/*
 * Shows the player's coin balance, read from PlayerDataManager, as a compact label. decrCount and
 * incrCount write the new total to the "coins" preference and then call refresh, so the label
 * always re-reads the stored value. When the add button is enabled, a click opens a coin purchase
 * dialog.
 */
package cn.lorrolix.ui.components;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.core2.UiHelper;
import app.core2.ActorNamer;
import app.core2.PreferencesUtil;

import app.ads.PlayerDataManager;
import app.ads.NumberFormatter;

import app.dialog.BuyCoinDialog;

import app.core2.SoundPlayer;

public class CoinItem extends CountItem {

	public CoinItem(boolean showAdd) {
		super(showAdd);
	}

	@Override
	public void bindUI() {
		ActorNamer.loadLayout(this, "myCoinItem");
	}

	@Override
	public void decrCount(long count) {
		PlayerDataManager playerDataManager = PlayerDataManager.getInstance();
		long newCount = playerDataManager.getCoins() - count;
		// Decrements are clamped so the stored balance never goes below zero: with 30 coins,
		// decrCount(50) stores 0.
		if (newCount < 0) {
			newCount = 0;
		}
		PreferencesUtil.putLong(playerDataManager.settingsPrefs, "coins", newCount, true);
		refresh();
	}
	
	@Override
	public void incrCount(long count) {
		PlayerDataManager playerDataManager = PlayerDataManager.getInstance();
		long newCount = playerDataManager.getCoins() + count;
		PreferencesUtil.putLong(playerDataManager.settingsPrefs, "coins", newCount, true);
		refresh();
	}
	
	@Override
	public void refresh() {
		// Caching the balance in count keeps getCount in step with the label.
		count=PlayerDataManager.getInstance().getCoins();
		numLabel.setText(NumberFormatter.formatCompact(count));
	}
	
	@Override
	public void showAddDialog() {
		SoundPlayer.playSound("common/sound.button.click");
		Stage stage = getStage();
		// The dialog is only built once this item is on a stage; otherwise the click just plays
		// the sound.
		if (stage != null) {
			BaseDialog dialog = new BuyCoinDialog().build(stage);
			dialog.setCloseCallback(closeDialogCallback);
			UiHelper.showDialog(dialog, stage);
		}
	}

	/**
	 * Implicitly calls CountItem(), which passes false, so the add button stays hidden and clicks
	 * do nothing.
	 */
	public CoinItem() {
	}

}
