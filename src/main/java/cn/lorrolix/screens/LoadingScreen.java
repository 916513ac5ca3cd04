/*
 * Shows loading progress as a bar and a localized percentage label while queued assets load, with
 * the banner hidden. When loading finishes it untracks itself, stores the play start time, loads
 * the banner background and marks a new start, then goes to MenuScreen, or sets the current level
 * instead when autoplay is on.
 */
package cn.lorrolix.screens;

import app.ads.AdManager;
import app.ads.PlayerDataManager;
import app.core2.PreferencesUtil;
import app.core2.ResourceTracker;
import app.core2.SoundPlayer;
import app.core2.UiHelper;
import app.handlers.LoadingScreenUi;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.lorrolix.common.LorroLix;

import autoplay.AutoPlayUtil;
import app.core2.ViewHelper;

/**
 * 加载场景
 */
public class LoadingScreen extends VScreen {
	LoadingScreenUi ui = new LoadingScreenUi();
	public LoadingScreen(VGame game) {
		super(game);
	}
	@Override
	public void initAudios() {
		SoundPlayer.initLoadingSounds();
	}
	String loadingString;
	@Override
	public void initProperties() {
		jumping = false;
		loadingString = LorroLix.localization.getString("vstring/label_loading");
	}
	@Override
	public void loadResources() {
		ResourceTracker.getInstance().track(getClass().getName());
	}
	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/loading_screen.xml");
		ui.bind(stage.getRoot());
		super.setShowBannerBg(false);
		AdManager.toggleBanner(false);
	}
	boolean jumping;
	@Override
	public void afterRender(float delta) {
		float prog = LorroLix.resourceLoader.assetManager.getProgress();
		ui.progressBar.setProgress(prog);
		// Progress is truncated to a whole percent, so 0.456 shows 45%.
		ui.loadingLabel.setText(loadingString + " ... "+(int)(prog*100)+"%");
		// jumping makes the finishing steps run once, since update() keeps returning true after
		// loading ends.
		if(LorroLix.resourceLoader.assetManager.update() && !jumping){
			ResourceTracker.getInstance().untrack(getClass().getName());
			jumping = true;
			startPlay();
			game.bannerBg = UiHelper.loadBannerBg("core/bannerBg");
			game.putData("newStart", Boolean.TRUE);
			// With autoplay on, the next level is played at once.
			if(AutoPlayUtil.enabled){
				// The level set is one past the stored tripleLevels count, read from the settings
				// preferences.
				ViewHelper.setCurrentLevel(PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "tripleLevels") + 1);
				return;
			}
			forward();
		}
	}

	private void forward() {
		game.goScreen(MenuScreen.class);
	}
	private void startPlay() {
		// Stores the wall-clock start time in milliseconds.
		PreferencesUtil.putLong(PlayerDataManager.getInstance().settingsPrefs, "startTime", System.currentTimeMillis(), true);
	}
}
