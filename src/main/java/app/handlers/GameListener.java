/*
 * Game entry point on VGame that handles the app lifecycle. start shows the logo screen and, on
 * desktop only, installs a BuyVipLineWidgets as the remote-config service. beforeStart sets the
 * resource encode key and the locale, then empties the action, Box2D and particle caches. dispose
 * records online time, repeats that cleanup, and releases the resource loader, billing and ad
 * services. pause stores a timestamp in preferences, and resume shows an interstitial ad when two
 * minutes or more have passed since then.
 */
package app.handlers;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.screens.LogoScreen;
import cn.lorrolix.screens.PhaseLoadingScreen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;

import java.util.Locale;
import java.util.Map;

import platform.NotchContext;
import ads.adapter.ActionRegistry;
import app.ads.AdManager;
import app.ads.PlayerDataManager;
import app.core2.AppConfig;
import app.core2.GameLog;
import app.core2.ParticleEffectPools;
import app.core2.PreferencesUtil;
import app.core2.ResourceCache;
import app.core2.ResourceTracker;
import app.core2.StringUtils;
import effects.Box2dCache;
import app.widgets.BuyVipLineWidgets;
import app.platform.AdHandler;

public final class GameListener extends VGame {

    public GameListener(NotchContext context) {
        super(context);
    }

    @Override
    public void start() {
        super.start();
        setScreen(LogoScreen.class);
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            LorroLix.remoteConfigService = new BuyVipLineWidgets(5);
        }
    }

    @Override
    public void initTasks() {
        // No startup tasks.
    }

    @Override
    public void beforeStart() {
        GameLog.debug("beforeStart()");

        // The game_name config string becomes the resource loader's encode key, set here in
        // beforeStart ahead of start.
        String encodeKey = AppConfig.getInstance().getString("game_name");
        LorroLix.resourceLoader.encodeKey = encodeKey;
        GameLog.info("ResourceLoader.setEncodeKey() - encodeKey=" + encodeKey);

        // The language chosen in the settings, as SelectLanguageDialog sets it, before the bundles load.
        String language = PlayerDataManager.getInstance().loadGameState().language;
        // The locale joins the saved language with the device's country: saved "fr" on a device
        // whose country is "CA" gives fr_CA. A blank language leaves the current locale in place.
        if (!StringUtils.isBlank(language)) LorroLix.localization.locale = new Locale(language, Locale.getDefault().getCountry());

        ResourceCache.clear();
        ActionRegistry actionRegistry = ActionRegistry.getInstance();
        GameLog.info("ActionFactory.dispose()");
        ((Map) actionRegistry.primary).clear();
        // The map is cleared in place before the reference is dropped, so any other holder of the
        // same map also sees it empty.
        actionRegistry.primary = null;
        ActionRegistry.sharedInstance = null;
        GameLog.info("Box2dHelper.dispose()");

        GameLog.info("ParticleEffectPools.dispose()");
        Box2dCache cache = Box2dCache.instance;
        // The instance may already be null if it was never created or was disposed earlier; the
        // check keeps this from throwing.
        if (cache != null) {
            cache.bodies.clear();
            Box2dCache.instance = null;
        }
        ParticleEffectPools.dispose();
    }

    @Override
    public void dispose() {
        Gdx.app.log("TriplePenguin", "MyGame.dispose()");
        super.dispose();

        PlayerDataManager.getInstance().updateOnlineTime2();

        {
            // The same cache teardown as beforeStart, preceded here by disposing the
            // ResourceTracker.
            ResourceTracker.getInstance().dispose();
            ResourceCache.clear();
            ActionRegistry actionRegistry = ActionRegistry.getInstance();
            GameLog.info("ActionFactory.dispose()");
            ((Map) actionRegistry.primary).clear();
            actionRegistry.primary = null;
            ActionRegistry.sharedInstance = null;
            GameLog.info("Box2dHelper.dispose()");

            GameLog.info("ParticleEffectPools.dispose()");
            {
                Box2dCache cache = Box2dCache.instance;
                if (cache != null) {
                    cache.bodies.clear();
                    Box2dCache.instance = null;
                }
            }

            ParticleEffectPools.dispose();

            {
                // Each service is disposed only if present, and then all three statics are nulled,
                // so a second dispose skips them.
                if (LorroLix.resourceLoader != null) {
                    LorroLix.resourceLoader.dispose();
                }

                if (LorroLix.billingService != null) {
                    LorroLix.billingService.dispose();
                }

                if (LorroLix.adService != null) {
                    ((AdHandler) LorroLix.adService).dispose();
                }

                LorroLix.resourceLoader = null;
                LorroLix.billingService = null;
                LorroLix.adService = null;
            }
        }
    }

    @Override
    public void initLoadingScreen() {
        loadingScreen = new PhaseLoadingScreen(this);
    }

    @Override
    public void pause() {
        super.pause();
        PreferencesUtil.putLong(PlayerDataManager.getInstance().settingsPrefs, "pauseTime", System.currentTimeMillis(), true);
    }

    @Override
    public void resume() {
        super.resume();
        PlayerDataManager playerDataManager = PlayerDataManager.getInstance();
        long nowTime = System.currentTimeMillis();
        // A missing key defaults to 0, so passedTime becomes the full epoch milliseconds and the
        // ad shows when no pause was stored.
        long pauseTime = PreferencesUtil.getLong(playerDataManager.settingsPrefs, "pauseTime", 0L);
        long passedTime = nowTime - pauseTime;
        // 2 × 60 × 1000 = 120000 ms. A pause of 90 s shows no ad, while a pause of 120 s or more
        // calls showInterstitial.
        long intervalTime = 2 * 60 * 1000;
        if(passedTime >= intervalTime ) {
            AdManager.showInterstitial();
        }
    }
}
