/*
 * Runs one level: it reads the LevelModel passed in through the context map, builds a level view
 * whose class depends on the level's mode, picks a matching background, and lays out the top,
 * centre and bottom groups around the ad banner band. Each frame, afterRender passes the delta to
 * the view and, while autoplay is enabled, checks the autoplay timeout. setContextMap must supply
 * the model before initScreenUIs runs, because initScreenUIs reads model.levelData at once.
 */
package cn.lorrolix.screens;

import autoplay.AutoPlayUtil;
import classic.DefaultLevelView;

import app.ads.AdManager;
import app.cat.GameContext;
import app.cat.LevelModel;
import app.cat.PendingTaskHolder;
import app.core2.SoundPlayer;
import app.core2.UiHelper;
import app.handlers.GameScreenUi;

import movabletarget.MovableTargetView;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.triple.entity.LevelData;
import cn.lorrolix.triple.entity.LevelMode;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

import java.util.Map;

import config.GameConfig;

import escape.EscapeView;
import app.scene.RoadView;

import statictarget.StaticTargetView;

/**
 * 游戏主场景
 */
public class GameScreen extends VScreen {
	LevelModel model;
	GameScreenUi ui = new GameScreenUi();

	public static final String key_model = "model";

	GameContext view;

	@Override
	public void setContextMap(Map<String, Object> values) {
		if (values == null) {
			return;
		}
		// The model is replaced only when the key is present, so a map without it keeps the
		// previous model.
		if (values.containsKey(key_model)) {
			model = VUtil.getObjectValue(values, key_model, null, LevelModel.class);
		}
	}

	public GameScreen(VGame game) {
		super(game);
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/game_screen.xml");
		ui.bind(stage.getRoot());
		// A countdown task still pending from earlier is cancelled and cleared so it cannot fire
		// into this level.
		if (PendingTaskHolder.countdownTask != null) {
			PendingTaskHolder.countdownTask.cancel();
			PendingTaskHolder.countdownTask = null;
		}
		LevelMode mode = model.levelData.mode;
		if (mode == LevelMode.movableTarget) {
			view = new MovableTargetView(model, stage);
		} else if (mode == LevelMode.staticTarget) {
			view = new StaticTargetView(model, stage);
		} else if (mode == LevelMode.escape) {
			view = new EscapeView(model, stage);
		} else if (mode == LevelMode.road) {
			view = new RoadView(model, stage);
		} else {
			view = new DefaultLevelView(model, stage);
		}
		// The background and layout are set before view.init, so the view starts with the groups
		// already in their final places.
		// The banner band is known before postProcessUI, which puts the bottom group above it.
		super.setShowBannerBg(!AdManager.isAdRemoved());
		AdManager.toggleBanner(!AdManager.isAdRemoved());
		setBgImage();
		postProcessUI();
		view.showExtraTimeOffer();

	}

	private void postProcessUI() {
		UiHelper.alignToStage(ui.topGroup, stage, Align.top);
		if (AdManager.isAdRemoved()) {
			// Without ads, the bottom group sits at GameConfig.bottomOffset in stage coordinates,
			// converted into its parent's local space; with ads it is aligned to the stage bottom.
			Vector2 pos = ui.bottomGroup.getParent().stageToLocalCoordinates(new Vector2(0, GameConfig.bottomOffset));
			ui.bottomGroup.setY(pos.y);
		} else {
			UiHelper.alignToStage(ui.bottomGroup, stage, Align.bottom);
		}
		// The centre group is centred 20 units above the midpoint of the bottom group's top edge
		// and the top group's y; for example, 200 and 1000 give 620.
		float y = (ui.bottomGroup.getY(Align.top) + ui.topGroup.getY()) / 2f + 20;
		ui.centerGroup.setY(y, Align.center);
	}

	private void setBgImage() {
		LevelData levelData = model.levelData;
		LevelMode mode = levelData.mode;
		String imageName = "gameBg/gameBg";
		if (mode == LevelMode.staticTarget) {
			imageName = "gameBg/gameBg3";
		} else if (mode == LevelMode.movableTarget) {
			imageName = "gameBg/gameBg4";
		} else if (mode == LevelMode.escape) {
			imageName = "gameBg/gameBg5";
		} else if (mode == LevelMode.road) {
			imageName = "gameBg/gameBg6";
		} else if (levelData.rowCount > 0) {
			imageName = "gameBg/gameBg2";
		}
		ui.gameBg.setDrawable(UiHelper.getDrawable(imageName));
	}

	@Override
	public void afterRender(float delta) {
		super.afterRender(delta);
		view.render(delta);
		checkAutoplayTimeout();
	}

	/** A level the autoplay has not ended in 600 s starts again. */
	void checkAutoplayTimeout() {
		if (AutoPlayUtil.enabled && !model.autoPlayTriggered && model.elapsedTime >= 600) {
			// The flag is set first so that later frames with the same model do not restart it
			// again.
			model.autoPlayTriggered = true;
			view.restartGame();
		}
	}

	@Override
	public void initAudios() {
		SoundPlayer.initGameSounds();
	}
}
