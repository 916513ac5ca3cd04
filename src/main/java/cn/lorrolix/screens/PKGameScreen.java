/*
 * Runs a PK match: the PkGameState from the context map feeds a PkScene, which renders on every
 * frame. The layout pins centerGroup to the top and leftGroup to the bottom, or to the bottom
 * offset when ads are removed, and places rightGroup between them.
 */
package cn.lorrolix.screens;

import app.ads.AdManager;
import app.ads.PlayerDataManager;
import app.core2.PreferencesUtil;
import app.core2.SoundPlayer;
import app.core2.UiHelper;
import app.cat.GameContext;
import app.handlers.TabViews;
import app.pk.PkGameState;
import app.pk.PkScene;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

import java.util.Map;

import config.GameConfig;

public class PKGameScreen extends VScreen {
	public static final String key_model = "model";
	PkGameState model;

	TabViews ui = new TabViews();
	GameContext view;

	@Override
	public void setContextMap(Map<String, Object> values) {
		if (values == null)
			return;
		// Without the key, the previous model is kept.
		if (values.containsKey(key_model)) {
			model = VUtil.getObjectValue(values, key_model, null, PkGameState.class);
		}
	}

	public PKGameScreen(VGame game) {
		super(game);
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/pk_game_screen.xml");
		ui.bind(stage.getRoot());

		view = new PkScene(model, stage);

		postProcessUI();
		view.showExtraTimeOffer();

		super.setShowBannerBg(!AdManager.isAdRemoved());
		AdManager.toggleBanner(!AdManager.isAdRemoved());

		// Entering this screen always resets the partyMode preference to false.
		PreferencesUtil.putBoolean(PlayerDataManager.getInstance().settingsPrefs, "partyMode", false);
	}

	private void postProcessUI() {
		UiHelper.alignToStage(ui.centerGroup, stage, Align.top);
		if (AdManager.isAdRemoved()) {
			Vector2 pos = ui.leftGroup.getParent().stageToLocalCoordinates(new Vector2(0, GameConfig.bottomOffset));
			ui.leftGroup.setY(pos.y);
		} else {
			UiHelper.alignToStage(ui.leftGroup, stage, Align.bottom);
		}
		// rightGroup is centred 20 units above the midpoint of leftGroup's top and centerGroup's
		// y; for example, 100 and 900 give 520.
		float y = (ui.leftGroup.getY(Align.top) + ui.centerGroup.getY()) / 2f + 20;
		ui.rightGroup.setY(y, Align.center);
	}

	@Override
	public void afterRender(float delta) {
		super.afterRender(delta);
		view.render(delta);
	}

	@Override
	public void initAudios() {
		SoundPlayer.initGameSounds();
	}
}
