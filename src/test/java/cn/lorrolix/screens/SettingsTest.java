/*
 * Exercises the settings dialog opened from the hub, reusing HubTest's server lifecycle, player
 * reset and its tap, find and wait helpers. Each test opens the dialog through openSettings,
 * drives it by taps or by calling the name and code input listeners directly. It then checks the
 * visible text, the stored preferences and, through ApiConfig.userService, what the server holds.
 * Player id 3 is stored before each test so that requests needing a logged-in player have one.
 */
package cn.lorrolix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lorrolix.common.LorroLix;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import app.ads.PlayerDataManager;
import app.actors.ButtonActor;
import app.core2.PreferencesUtil;
import app.core2.SoundPlayer;
import app.core2.UiHelper;
import app.daily.LeaderboardPage;
import app.dialog.RedeemCodeInputListener;
import app.dialog.EditNameInputListener;
import app.dialog.PrivacyPolicyDialog;
import app.dialog.RedeemCodeDialog;
import app.dialog.SelectHeadDialog;
import app.dialog.SelectLanguageDialog;
import app.dialog.SettingDialog;
import app.effect.MessagePanel;
import cn.lorrolix.restful.entity.SocializeUser;
import config.GameConfig;
import testsupport.GdxTestApp;

import static cn.lorrolix.screens.HubTest.*;
import static org.junit.Assert.*;

/** The settings from the hub's settings button, with the server stand-in. */
public class SettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Delegates to HubTest, so both classes share its single static server field.
        HubTest.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        HubTest.stopServer();
    }

    @Before
    public void newPlayer() throws Exception {
        // newPlayer is an instance method, so a new HubTest is created only to run it.
        new HubTest().newPlayer();
        GdxTestApp.run(() -> PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, "id", 3, true));
    }

    /**
     * The first-login flag is read before entering the hub, defaulting to true when unset, because
     * its reward dialog must be collected before the settings button can be tapped. On a second
     * visit within one test, the stored flag decides whether that dialog appears.
     */
    private static SettingDialog openSettings() throws Exception {
        boolean first = PreferencesUtil.getBoolean(PlayerDataManager.getInstance().settingsPrefs, MainScreen.key_firstLoginReward, true);
        playToHub();
        if (first) collect();
        tap(screen().getStage().getRoot().findActor("setting"));
        // Waiting until hasActions is false lets any actions on the dialog finish before it is
        // tapped.
        GdxTestApp.waitUntil(() -> find(SettingDialog.class) != null && !find(SettingDialog.class).hasActions(), 5);
        return find(SettingDialog.class);
    }

    /**
     * Waits for the last MessagePanel on screen to show the localized text for key. It then
     * removes every MessagePanel, so the next wait cannot match an old message. The actors are
     * copied with toArray first, so removing them does not change the array being looped over.
     */
    private static void waitForMessage(String key) throws Exception {
        String text = LorroLix.localization.getString(key);
        GdxTestApp.waitUntil(() -> text.equals(message()), 15);
        GdxTestApp.run(() -> {
            for (Actor actor : screen().getStage().getActors().toArray()) if (actor instanceof MessagePanel) actor.remove();
        });
    }

    /**
     * Returns the text of the last MessagePanel among the root actors, or null when none is shown.
     */
    private static String message() {
        String text = null;
        for (Actor actor : screen().getStage().getActors()) if (actor instanceof MessagePanel) text = ((MessagePanel) actor).widgets.label.getText().toString();
        return text;
    }

    /**
     * Asks the server for the user and blocks until the callback fills the reference; if the
     * result carries no data, the reference stays empty until waitUntil gives up.
     */
    private static SocializeUser serverUser(int id) throws Exception {
        AtomicReference<SocializeUser> user = new AtomicReference<>();
        ApiConfig.userService.getUser(id, result -> user.set((SocializeUser) result.data));
        GdxTestApp.waitUntil(() -> user.get() != null, 10);
        return user.get();
    }

    @Test
    public void soundOffIsSilentAndKeptAfterRestart() throws Exception {
        SettingDialog settings = openSettings();
        // One tap on each toggle turns sound and music off.
        tap(settings.getUi().sound);
        tap(settings.getUi().music);
        assertFalse(SoundPlayer.soundOn);
        assertFalse(SoundPlayer.musicOn);

        // After a restart, the stored preferences must still hold both off.
        startAtMenu();
        assertFalse(PreferencesUtil.getBoolean(SoundPlayer.preferences, "soundOn", true));
        assertFalse(PreferencesUtil.getBoolean(SoundPlayer.preferences, "musicOn", true));
        settings = openSettings();
        // With sound off the click sound is not loaded, and switching sound back on must load it.
        assertFalse(LorroLix.resourceLoader.assetManager.isLoaded("sound/common/sound.button.click.wav"));
        tap(settings.getUi().sound);
        tap(settings.getUi().music);
        assertTrue(SoundPlayer.soundOn && SoundPlayer.musicOn);
        assertTrue(LorroLix.resourceLoader.assetManager.isLoaded("sound/common/sound.button.click.wav"));
    }

    @Test
    public void copyIdPrivacyVersionAndTestMode() throws Exception {
        SettingDialog settings = openSettings();
        tap(settings.getUi().copy);
        // The copy button must put the player's id on the clipboard as a decimal string.
        assertEquals(String.valueOf(PlayerDataManager.getInstance().loadGameState().user.getId()), Gdx.app.getClipboard().getContents());
        waitForMessage("vstring/msg_copied");

        assertEquals("Version 1.8.21", settings.getUi().version.getText().toString());
        // Ten taps on the title and then ten on the version label switch on test mode, which
        // appends -test to the version text and sets coins to 100000.
        for (int i = 0; i < 10; i++) tap(settings.getUi().title);
        for (int i = 0; i < 10; i++) tap(settings.getUi().version);
        assertTrue(GameConfig.testMode);
        assertEquals("Version 1.8.21-test", settings.getUi().version.getText().toString());
        assertEquals(100000, coins());
        // These flags are static, so they are reset here to keep later tests unaffected.
        GameConfig.testMode = GameConfig.testLog = GameConfig.testCheat = false;

        tap(settings.getUi().privacyPolicy);
        assertNotNull(find(PrivacyPolicyDialog.class));
    }

    @Test
    public void newNameIsTrimmedCutKeptSentAndShownOnTheHubEmptyRefused() throws Exception {
        SettingDialog settings = openSettings();
        int id = PlayerDataManager.getInstance().loadGameState().user.getId();
        // A name made only of spaces is refused, so the success message and stored name that
        // follow come from the second input alone.
        new EditNameInputListener(settings).input("   ");
        // Trimmed, the input is 30 characters. It is cut to its first 25,
        // Abcdefghijklmnopqrstuvwxy, and ... is appended.
        new EditNameInputListener(settings).input("  Abcdefghijklmnopqrstuvwxyz0123  ");
        String name = "Abcdefghijklmnopqrstuvwxy...";
        // The success message, the dialog label, the saved game state and the server copy must all
        // hold the cut name.
        waitForMessage("vstring/msg_oper_succeed");
        assertEquals(name, settings.getUi().nameLabel.getText().toString());
        assertEquals(name, PlayerDataManager.getInstance().loadGameState().user.getDisplayName());
        assertEquals(name, serverUser(id).getDisplayName());

        // After the dialog closes, the player's line on the hub leaderboard must show the new
        // name.
        tap(settings.findActor("close"));
        LeaderboardPage page = (LeaderboardPage) ((MainScreen) screen()).getPages().get(MainScreen.PAGE_RANK);
        GdxTestApp.waitUntil(() -> name.equals(((Label) page.myTripleStarLine.getLineLayout().nameLabel).getText().toString()), 5);
    }

    @Test
    public void newHeadIsKeptSentAndShownOnTheHub() throws Exception {
        SettingDialog settings = openSettings();
        int id = PlayerDataManager.getInstance().loadGameState().user.getId();
        tap(settings.getUi().editHead);
        SelectHeadDialog heads = find(SelectHeadDialog.class);
        // Picks the fifth head item. Its actor name is the file name that must be stored both
        // locally and on the server.
        Actor head = (Actor) heads.headItems.get(4);
        tap(head);
        tap(heads.layout.okButton);
        GdxTestApp.waitUntil(() -> heads.getStage() == null, 5);
        assertEquals(head.getName(), PlayerDataManager.getInstance().loadGameState().user.getHeadPicFileName());
        assertEquals(head.getName(), serverUser(id).getHeadPicFileName());

        tap(settings.findActor("close"));
        LeaderboardPage page = (LeaderboardPage) ((MainScreen) screen()).getPages().get(MainScreen.PAGE_RANK);
        // The leaderboard line must use the same TextureRegion object that UiHelper returns for
        // common/ plus the head name, compared by identity.
        TextureRegion region = ((TextureRegionDrawable) UiHelper.getDrawable("common/" + head.getName())).getRegion();
        GdxTestApp.waitUntil(() -> region == ((TextureRegionDrawable) page.myTripleStarLine.getLineLayout().headImg.getDrawable()).getRegion(), 5);
    }

    @Test
    public void languageShowsTheMenuInItAndIsKeptAfterRestart() throws Exception {
        SettingDialog settings = openSettings();
        tap(settings.getUi().language);
        SelectLanguageDialog languages = find(SelectLanguageDialog.class);
        // Choosing the second language item must return to a touchable menu whose Play label reads
        // Jugar, and the choice must still hold after a restart.
        tap((Actor) languages.languageItems.get(1));
        GdxTestApp.waitUntil(() -> screen() instanceof MenuScreen && screen().isCanTouch(), 30);
        assertEquals("Jugar", ((ButtonActor) screen().getStage().getRoot().findActor("play")).label.getText().toString());

        startAtMenu();
        assertEquals("Jugar", ((ButtonActor) screen().getStage().getRoot().findActor("play")).label.getText().toString());
        // Puts language back to en for the tests that follow; this line is reached only when the
        // checks above pass.
        GdxTestApp.run(() -> PreferencesUtil.putString(PlayerDataManager.getInstance().settingsPrefs, "language", "en", true));
    }

    @Test
    public void redeemCodesEachOutcomeAndCoinsOnlyOnce() throws Exception {
        SettingDialog settings = openSettings();
        tap(settings.getUi().redeemCode);
        RedeemCodeDialog dialog = find(RedeemCodeDialog.class);
        long before = coins();
        // Code 1001 succeeds the first time, gives a positive number of coins, and the success
        // message must state that number.
        redeem(dialog, "1001");
        GdxTestApp.waitUntil(() -> dialog.ui.successGroup.isVisible(), 15);
        long gained = coins() - before;
        assertTrue(gained > 0);
        assertEquals(LorroLix.localization.formatString("vstring/msg_redeem_success", "" + gained), dialog.ui.messageLabel.getText().toString());

        // Each row holds a code and the message key expected, where null means success. Success
        // must add exactly 20 coins, and every message case leaves coins unchanged. So 1001 used
        // again, 1002 and 2002 are expired, 9999 is an error, and 2001 succeeds once and is a
        // repeat the second time.
        String[][] outcomes = {{"1001", "vstring/msg_redeem_code_expired"}, {"1002", "vstring/msg_redeem_code_expired"},
                {"2002", "vstring/msg_redeem_code_expired"}, {"9999", "vstring/msg_redeem_code_error"}, {"2001", null},
                {"2001", "vstring/msg_redeem_code_repeat"}};
        for (String[] outcome : outcomes) {
            long coins = coins();
            redeem(dialog, outcome[0]);
            if (outcome[1] == null) GdxTestApp.waitUntil(() -> dialog.ui.successGroup.isVisible(), 15);
            else waitForMessage(outcome[1]);
            assertEquals(coins + (outcome[1] == null ? 20 : 0), coins());
        }
        long coins = coins();
        // With id 0 stored, the request must be answered with the not-logged-in message.
        GdxTestApp.run(() -> PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, "id", 0, true));
        redeem(dialog, "2001");
        waitForMessage("vstring/msg_redeem_not_login");

        // Stopping the shared server must turn the request into the general failure message with
        // no coin change. A new server is then started, which reassigns HubTest.server for later
        // tests.
        HubTest.server.stop();
        redeem(dialog, "1001");
        waitForMessage("vstring/msg_oper_failed");
        assertEquals(coins, coins());
        HubTest.startServer();
    }

    /**
     * Types the code through the input listener and waits until the code label shows it. It then
     * puts the dialog back in its input state, hiding the success group and showing the input
     * group and confirm button, so one dialog can be reused after any earlier outcome before
     * confirm is tapped.
     */
    private static void redeem(RedeemCodeDialog dialog, String code) throws Exception {
        new RedeemCodeInputListener(dialog).input(code);
        GdxTestApp.waitUntil(() -> code.equals(dialog.ui.codeLabel.getText().toString()), 5);
        GdxTestApp.run(() -> {
            dialog.ui.successGroup.setVisible(false);
            dialog.ui.inputGroup.setVisible(true);
            dialog.ui.confirmButton.setVisible(true);
        });
        tap(dialog.ui.confirmButton);
    }
}
