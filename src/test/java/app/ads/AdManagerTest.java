/*
 * Checks AdManager's interstitial, banner and video rules and GameListener's resume rule by
 * recording each message code sent to the ad handler. Before each test the settings are cleared
 * and the remote config answers 2 for showAdPerLevelsFail and 3 for any other key. Counters such
 * as succTimes, failTimes and pauseTime are written straight into the settings to put AdManager in
 * a given state.
 */
package app.ads;

import com.badlogic.gdx.Preferences;
import com.lorrolix.common.LorroLix;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.core2.Localization;
import app.core2.PreferencesUtil;
import app.handlers.GameListener;
import app.platform.AdHandler;
import platform.NotchContext;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

/** The ad rules over the ad stand-in, whose messages are recorded: 1 banner on, 2 off, 4 interstitial. */
public class AdManagerTest {

    final List<Integer> messages = new ArrayList<>();
    Preferences prefs;

    @Before
    public void recordAds() throws Exception {
        GdxTestApp.run(() -> {
            if (LorroLix.localization == null) LorroLix.localization = new Localization();
            prefs = PlayerDataManager.getInstance().settingsPrefs;
            prefs.clear();
            // flush follows clear so the emptied settings are persisted, not only cleared in
            // memory.
            prefs.flush();
        });
        LorroLix.adService = new AdHandler() {
            @Override
            public void sendEmptyMessage(int what) {
                messages.add(what);
                // The code is recorded and still passed on to the normal handler.
                super.sendEmptyMessage(what);
            }
        };
        LorroLix.remoteConfigService = key -> key.equals("showAdPerLevelsFail") ? "2" : "3";
    }

    @Test
    public void rewardedVideoIsReadyAndWatchedAtOnceUnderEachName() throws Exception {
        assertTrue(AdManager.isVideoReady() && AdManager.isVideoAdReady());
        boolean[] rewarded = new boolean[1];
        GdxTestApp.run(() -> AdManager.showVideo(null, () -> rewarded[0] = true, null));
        GdxTestApp.waitUntil(() -> rewarded[0], 5);
    }

    @Test
    public void interstitialsAfterFiveWinsEveryNFailsOrWinsOfTheRemoteConfig() throws Exception {
        GdxTestApp.run(() -> {
            AdManager.onLevelFailed();
            AdManager.onLevelFailed();
            // With the win count below five, two fails show nothing.
            assertEquals(List.of(), messages);
            PreferencesUtil.putInt(prefs, "succTimes", 5, true);
            AdManager.onLevelFailed();
            AdManager.onLevelSucceeded();
            assertEquals(List.of(), messages);
            AdManager.onLevelFailed();
            PreferencesUtil.putInt(prefs, "succTimes", 6, true);
            AdManager.onLevelSucceeded();
            // failTimes has counted all four fails, including those made before the wins reached
            // five.
            assertEquals(4, PreferencesUtil.getInt(prefs, "failTimes"));
            // Two interstitials result, both after the win count was set to at least five.
            assertEquals(List.of(4, 4), messages);
        });
        LorroLix.remoteConfigService = key -> "0";
        GdxTestApp.run(() -> {
            AdManager.onLevelFailed();
            AdManager.onLevelSucceeded();
            // With every remote value at 0, neither a fail nor a win brings another interstitial.
            assertEquals(List.of(4, 4), messages);
        });
    }

    @Test
    public void resumeAfterTwoMinutesAwayShowsAnInterstitial() throws Exception {
        GameListener game = new GameListener(new NotchContext());
        GdxTestApp.run(() -> {
            game.pause();
            game.resume();
            assertEquals(List.of(), messages);
            // A resume right after pause showed nothing; moving the stored pause time two minutes
            // back makes the next resume count as a long absence.
            PreferencesUtil.putLong(prefs, "pauseTime", System.currentTimeMillis() - 2 * 60 * 1000, true);
            game.resume();
            assertEquals(List.of(4), messages);
        });
    }

    @Test
    public void noBannerNorInterstitialOnceAdsAreRemovedOrForAVip() throws Exception {
        GdxTestApp.run(() -> {
            AdManager.toggleBanner(true);
            AdManager.showInterstitial();
            assertEquals(List.of(1, 4), messages);
            for (String flag : new String[]{"removeAd", "vip"}) {
                prefs.clear();
                // Each flag alone, set to 1 on cleared settings, blocks the interstitial and turns
                // the banner request into an off message, code 2.
                PreferencesUtil.putInt(prefs, flag, 1, true);
                messages.clear();
                AdManager.toggleBanner(true);
                AdManager.showInterstitial();
                assertEquals(List.of(2), messages);
            }
        });
    }
}
