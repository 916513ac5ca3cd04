/*
 * Shows a progress bar while the locale values and font definitions queued in initProperties load,
 * then moves to MenuScreen once the asset manager reports that everything is loaded.
 */
package cn.lorrolix.screens;

import app.core2.ResourceTracker;
import app.handlers.LoadingLocaleScreenUi;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.lorrolix.common.LorroLix;

/**
 * 专用于显示语言字体的一个场景
 *
 */
public class LoadingLocaleScreen extends VScreen {

	LoadingLocaleScreenUi ui = new LoadingLocaleScreenUi();

	public LoadingLocaleScreen(VGame game) {
		super(game);
	}

	boolean jumping;

	@Override
	public void initProperties() {
		jumping = false;
		//values
		LorroLix.resourceLoader.load("values/");
		LorroLix.resourceLoader.load("freefonts.xml");
	}

	@Override
	public void loadResources() {
		ResourceTracker.getInstance().track(getClass().getName());
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/loading_locale_screen.xml");
		ui.bind(stage.getRoot());
	}

	@Override
	public void afterRender(float delta) {
		ui.progressBar.setProgress(LorroLix.resourceLoader.assetManager.getProgress());

		// update() keeps loading on each frame and returns true once done; jumping stops goScreen
		// from being called again on later frames.
		if(LorroLix.resourceLoader.assetManager.update() && !jumping){
			jumping = true;
			game.goScreen(MenuScreen.class);
		}
	}
}
