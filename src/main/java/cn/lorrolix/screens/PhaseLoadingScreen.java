/*
 * Covers the switch between levels: it plays a spine animation and shows progress while
 * targetScreen's assets load, fades the content in on the spine's enter event, and stays up for at
 * least DURATION ms. Then out() shows the target screen, unloads the previous resources, and hides
 * the previous screen when the out animation completes.
 */
package cn.lorrolix.screens;

import app.core2.ResourceTracker;
import app.handlers.PhaseLoadingScreenUi;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VLoadingScreen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.lorrolix.common.LorroLix;

/**
 * 关卡之间切换时的加载场景
 */
public class PhaseLoadingScreen extends VLoadingScreen {
	String loadingString;
	PhaseLoadingScreenUi ui = new PhaseLoadingScreenUi();

	/**
	 * Minimum time, in milliseconds, that the screen stays up; it is compared against time.
	 */
	public static long DURATION;// ms

	boolean jumping = false;

	long time = 0;

	public PhaseLoadingScreen(VGame game) {
		super(game);
	}

	@Override
	public void initProperties() {
		jumping = false;
		time = 0;
		loadingString = LorroLix.localization.getString("vstring/label_loading");
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/phase_loading_screen.xml");
		ui.bind(stage.getRoot());

		ui.contentGroup.setVisible(false);

		ui.spine.onEvent("enter", new Runnable() {
			@Override
			public void run() {
				ui.contentGroup.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.alpha(1, 0.2f)));
			}
		});
		ui.spine.playAnimation("idle", true);
	}

	@Override
	public void afterRender(float delta) {
		// Delta is in seconds, so 0.016 adds 16 ms; the compound assignment truncates each
		// addition to a whole millisecond.
		time += delta * 1000;
		float prog = LorroLix.resourceLoader.assetManager.getProgress();
		ui.progressBar.setProgress(prog);
		ui.loadingLabel.setText(loadingString + " ... " + (int) (prog * 100) + "%");

		// Leaving requires loading to be done, the minimum time to have passed, a target to be
		// set, and no earlier jump.
		if (LorroLix.resourceLoader.assetManager.update() && !jumping && time >= DURATION && targetScreen != null) {
			ResourceTracker.getInstance().untrack(targetScreen.getClass().getName());

			jumping = true;
			out();
		}
	}

	@Override
	public void setInputProcessor() {
	}

	public void out() {
		ui.contentGroup.clearActions();
		ui.contentGroup.addAction(Actions.alpha(0, 0.2f));

		game.setScreen(targetScreen, false);
		game.unloadPrevResources();

		ui.spine.playAnimation("out", false).setListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				game.hidePrevScreen();
			}
		});
	}
}
