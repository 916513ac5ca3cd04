/*
 * Shows the logo on a white background during startup. It tries a login with the platform saved in
 * preferences, registers or refreshes the user with the server, and starts the game's tasks. Once
 * the asset manager finishes loading, it switches to LoadingScreen and frees the logo texture.
 */
package cn.lorrolix.screens;

import app.ads.AdManager;
import app.ads.NumberFormatter;
import app.ads.PlayerDataManager;
import app.ads.RegisterCallback;
import app.ads.SaveUserCallback;
import app.core2.GameLog;
import app.core2.PreferencesUtil;
import app.core2.ResourceTracker;
import app.core2.UiHelper;
import app.level.Player;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLix;

import api.ApiConfig;

/**
 * 初始化，展示Logo图
 */
public class LogoScreen extends VScreen {
	
	public LogoScreen(VGame game) {
		super(game);
	}

	Texture texture;

	private void initTasks() {
		checkRegister();
		game.initTasks();
	}

	private void checkRegister() {
		//检查是否注册
		SocializeUser user = PlayerDataManager.getInstance().loadGameState().user;
		GameLog.debug("checkRegister() - socializeUser="+user);
		// A user without a positive id is treated as unregistered and saved to the server;
		// otherwise the server copy is requested by id.
		if(!NumberFormatter.isPositive(user.getId())){
			GameLog.info("register() - start");
			Player player = PlayerDataManager.getInstance().loadGameState();
			user = player.user;
			ApiConfig.userService.saveUser(user, new SaveUserCallback(user, player));
		}else{
			//请求网络数据，获得最新数据
			ApiConfig.userService.getUser(user.getId(), new RegisterCallback());
		}
	}

	private void loadPlatform(){
		// The stored code is compared with each LoginPlatform code; a missing or unmatched value
		// leaves platform null, so no login is attempted.
		String plat =  PreferencesUtil.getString(PlayerDataManager.getInstance().settingsPrefs, "LoginPlatform", null);
		LorroLix.LoginPlatform platform = null;
		if(plat!=null){
			if(plat.equals(LorroLix.LoginPlatform.facebook.code)){
				platform = LorroLix.LoginPlatform.facebook;
			}else if(plat.equals(LorroLix.LoginPlatform.gpgs.code)){
				platform = LorroLix.LoginPlatform.gpgs;
			}else if(plat.equals(LorroLix.LoginPlatform.weibo.code)){
				platform = LorroLix.LoginPlatform.weibo;
			}else if(plat.equals(LorroLix.LoginPlatform.gamecenter.code)){
				platform = LorroLix.LoginPlatform.gamecenter;
			}
		}
		// Login is also skipped when no loginService is set.
		if(platform!=null && LorroLix.loginService!=null){
			LorroLix.loginService.logIn(platform);
		}
	}

	@Override
	public void initScreenUIs() {
		//载入 logo
		texture = new Texture(Gdx.files.internal("logo/logo.png"));
		Image image = new Image(texture);
		UiHelper.fitToStage(image, stage);
		stage.addActor(image);
		loadPlatform();
		initTasks();
		super.setShowBannerBg(false);
		AdManager.toggleBanner(false);
	}

	@Override
	public void afterRender(float delta) {
		if(LorroLix.resourceLoader.assetManager.update()){
			ResourceTracker.getInstance().untrack(getClass().getName());
			game.setScreen(LoadingScreen.class);
			// dispose runs right after the switch and releases the texture created in
			// initScreenUIs.
			this.dispose();
		}
	}

	@Override
	public void loadResources() {
		ResourceTracker.getInstance().track(getClass().getName());
	}
	@Override
	public void clearScreen() {
		// Clears the frame to opaque white behind the logo.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
	@Override
	public void dispose() {
		super.dispose();
		texture.dispose();
	}
}
