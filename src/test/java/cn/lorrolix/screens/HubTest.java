/*
 * Drives the running game through the hub reached from the menu's Play button, one scenario per
 * test. It injects touches and key presses into the current input processor and polls for results
 * with GdxTestApp.waitUntil. A local server is started once for the class. Before each test the
 * game is started and awaited at the menu, settings are cleared, and guide_main is set.
 * SettingsTest reuses the static helpers for the current screen, finding and tapping actors,
 * reaching the hub and collecting reward dialogs.
 */
package cn.lorrolix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ads.adapter.ActionRegistry;
import api.ApiConfig;
import app.ads.PlayerDataManager;
import app.core.GameContext;
import app.core2.AppConfig;
import app.core2.PreferencesUtil;
import app.daily.CalendarPanel;
import app.daily.DialogPanel;
import app.daily.LeaderboardPage;
import app.dialog.MoreGamesDialog;
import app.dialog.RewardDialog;
import app.dialog.SettingDialog;
import app.effect.BubbleToast;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.reward.RewardType;
import cn.lorrolix.ui.actors.MultiStateButton;
import com.lorrolix.common.LorroLix;
import config.GameConfig;
import pages.CalendarPage;
import server.StandInServer;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

/** The hub, from the Menu's Play button, with the server stand-in on a free port. */
public class HubTest {

    /**
     * Shared with SettingsTest, which stops this server and starts a new one, reassigning the
     * field, to test a failed request.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = GdxTestApp.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        GdxTestApp.stop();
        server.stop();
    }

    /**
     * Clearing and flushing settingsPrefs makes each test start from the same stored state. That
     * is why every test first meets the first login reward dialog and counts coins from it.
     */
    @Before
    public void newPlayer() throws Exception {
        startAtMenu();
        GdxTestApp.run(() -> {
            PlayerDataManager.getInstance().settingsPrefs.clear();
            PlayerDataManager.getInstance().settingsPrefs.flush();
            PreferencesUtil.putBoolean(PlayerDataManager.getInstance().settingsPrefs, "guide_main", true);
        });
    }

    /**
     * Read afresh on every call, because the current screen changes during a test.
     */
    public static VScreen screen() {
        return GameHolder.get().getCurrScreen();
    }

    /**
     * The second argument to waitUntil is the limit for the menu to appear.
     */
    static void startAtMenu() throws Exception {
        GdxTestApp.startGame();
        GdxTestApp.waitUntil(() -> screen() instanceof MenuScreen, 60);
    }

    /**
     * Finds the actor's centre in its local coordinates, for example (50, 20) for a 100 by 40
     * actor. It maps that point to stage coordinates and then to screen coordinates, and sends a
     * left-button touchDown and touchUp there, which scene2d treats as a click. The actor must
     * already be on a stage, because the mapping starts from actor.getStage().
     */
    public static void tap(Actor actor) throws Exception {
        GdxTestApp.run(() -> {
            Stage stage = actor.getStage();
            Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        });
    }

    /**
     * Returns the first direct child of the stage root that has the given type, or null; actors
     * nested inside groups are not searched, since getActors lists only the root's children.
     */
    public static <T extends Actor> T find(Class<T> type) {
        for (Actor actor : screen().getStage().getActors()) if (type.isInstance(actor)) return type.cast(actor);
        return null;
    }

    /**
     * Waits until the main screen is current and also accepts touches, so the taps that follow are
     * not sent while it cannot be touched.
     */
    static MainScreen playToHub() throws Exception {
        tap(screen().getStage().getRoot().findActor("play"));
        GdxTestApp.waitUntil(() -> screen() instanceof MainScreen && screen().isCanTouch(), 30);
        return (MainScreen) screen();
    }

    /** Collects the reward dialog on screen and waits for it to close. */
    static RewardDialog collect() throws Exception {
        // Both the dialog and its visible receive button must be present before the tap, otherwise
        // the tap would hit nothing.
        GdxTestApp.waitUntil(() -> find(RewardDialog.class) != null && find(RewardDialog.class).ui.receiveButton.isVisible(), 10);
        RewardDialog dialog = find(RewardDialog.class);
        tap(dialog.ui.receiveButton);
        // The dialog counts as closed once it has left the stage, which makes getStage return
        // null.
        GdxTestApp.waitUntil(() -> dialog.getStage() == null, 10);
        return dialog;
    }

    static long coins() {
        return PlayerDataManager.getInstance().getCoins();
    }

    /**
     * Covers the first login reward on the first visit, its absence on a second visit, and a
     * reward dialog built directly with six coin rewards.
     */
    @Test
    public void playOpensHomeWithTheFirstLoginRewardOnceAndBackReturnsToMenu() throws Exception {
        MainScreen hub = playToHub();
        assertTrue(hub.getPages().get(MainScreen.PAGE_HOME).isVisible());
        RewardDialog reward = collect();
        // The first login reward gives 5 coins, and both the coin label and the coin item's count
        // must show 5.
        assertEquals(5, coins());
        assertEquals("5", ((Label) hub.getMyCoinItem().findActor("numLabel")).getText().toString());
        assertEquals(5L, (long) hub.getMyCoinItem().getCount());
        assertNotNull(reward);

        // The back key goes straight to the input processor and must take the hub back to the
        // menu.
        GdxTestApp.run(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK));
        GdxTestApp.waitUntil(() -> screen() instanceof MenuScreen, 30);

        // No reset happens between the two visits, so the stored settings remain and the second
        // visit must show no reward and leave coins at 5.
        startAtMenu();
        MainScreen again = playToHub();
        GdxTestApp.waitUntil(() -> true, 1);
        assertNull(find(RewardDialog.class));
        assertEquals(5, coins());

        List<GameContext> six = new ArrayList<>();
        // Coin rewards of 1 to 6 add 21, so collecting them moves the count from 5 to 26.
        for (int i = 1; i <= 6; i++) six.add(new GameContext(RewardType.coin, i));
        GdxTestApp.run(() -> ((RewardDialog) new RewardDialog().build(again.getStage())).layoutRewards(six));
        collect();
        assertEquals(26, coins());
    }

    @Test
    public void partyBeforeLevelSixShowsTheUnlockBubbleWhichGoesAlsoWithoutItsShowAction() throws Exception {
        MainScreen hub = playToHub();
        collect();
        Actor party = hub.getStage().getRoot().findActor("partyButton");
        tap(party);
        BubbleToast bubble = find(BubbleToast.class);
        // The bubble text is the localized unlock message formatted with level 6.
        assertEquals(LorroLix.localization.formatString("vstring/msg_unlock_level", 6), bubble.widgets.label.getText().toString());
        // The bubble must first become fully opaque and then remove itself from the stage.
        GdxTestApp.waitUntil(() -> bubble.getColor().a == 1, 5);
        GdxTestApp.waitUntil(() -> bubble.getStage() == null, 5);

        // The registry's primary map is used raw so the show action can be removed by key; the
        // finally block puts it back, so the tests that follow still have it.
        Map actions = (Map) ActionRegistry.getInstance().primary;
        Object show = actions.remove("action_common/ToastDialogShow");
        try {
            tap(party);
            // Even without the show action, tapping the button must leave no bubble on the stage
            // within the limit.
            GdxTestApp.waitUntil(() -> find(BubbleToast.class) == null, 5);
        } finally {
            actions.put("action_common/ToastDialogShow", show);
        }
    }

    @Test
    public void eachTabShowsItsPageAndLightsItsButtonAndSettingsOpens() throws Exception {
        MainScreen hub = playToHub();
        collect();
        assertTrue(hub.btnShop.tagImage.isVisible());
        MultiStateButton[] buttons = {hub.btnHome, hub.btnLeaderboard, hub.btnDaily, hub.btnShop};
        // Taps the tabs from last to first. After each tap, only the page at the tapped button's
        // index is visible and only that button is on, so buttons[j] must line up with
        // getPages().get(j).
        for (int i = buttons.length - 1; i >= 0; i--) {
            tap(buttons[i]);
            for (int j = 0; j < buttons.length; j++) {
                DialogPanel page = hub.getPages().get(j);
                assertEquals(i == j, page.isVisible());
                assertEquals(i == j ? MultiStateButton.State.on : MultiStateButton.State.off, buttons[j].state);
            }
        }
        tap(hub.getStage().getRoot().findActor("setting"));
        assertNotNull(find(SettingDialog.class));
    }

    @Test
    public void vipDailyRewardOncePerDay() throws Exception {
        // Stores vip as 1 before the hub opens, so that a VIP reward dialog follows the first
        // login reward.
        GdxTestApp.run(() -> PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, "vip", 1, true));
        playToHub();
        collect();
        RewardDialog vip = collect();
        // 8 coins are the 5 from the first login reward plus 3 from the VIP reward.
        assertEquals(8, coins());
        assertNotNull(vip);
        // The stored vipRewardDate must match today's date in yyyyMMdd form, built with the
        // default time zone and locale.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals(today, PreferencesUtil.getString(PlayerDataManager.getInstance().settingsPrefs, "vipRewardDate", null));

        // A second visit on the same day finds today's date already stored and must show no reward
        // dialog.
        startAtMenu();
        playToHub();
        GdxTestApp.waitUntil(() -> true, 1);
        assertNull(find(RewardDialog.class));
    }

    @Test
    public void leaderboardListsPlayersByScoreLoadsMoreOnScrollAndShowsOwnRank() throws Exception {
        // Saves 30 extra users with rising tripleStar and pkScore values, so more rows exist than
        // the first page lists. The save callbacks are ignored.
        for (int i = 0; i < 30; i++) {
            SocializeUser user = new SocializeUser();
            user.setDisplayName("Extra " + i);
            user.setTripleStar(1L + i);
            user.setPkScore(10L * i);
            ApiConfig.userService.saveUser(user, result -> { });
        }
        GdxTestApp.run(() -> {
            // Stores player id 3 with 784 triple stars; the row with id 3 is looked up later to
            // check the player's own rank label.
            PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, "id", 3, true);
            PreferencesUtil.putLong(PlayerDataManager.getInstance().settingsPrefs, "tripleStar", 784, true);
        });
        MainScreen hub = playToHub();
        collect();
        tap(hub.btnLeaderboard);
        LeaderboardPage page = (LeaderboardPage) hub.getPages().get(MainScreen.PAGE_RANK);
        // The first load must bring exactly PAGE_SIZE rows and finish loading before hasNext is
        // read.
        GdxTestApp.waitUntil(() -> page.getTripleStarCount() == LeaderboardPage.PAGE_SIZE && !page.isLoading(), 15);
        assertTrue(page.getTripleStarHasNext());
        assertSorted(page.tripleStarTable, SocializeUser::getTripleStar);
        GdxTestApp.run(() -> {
            // layout gives the scroll pane its size before scrolling. Setting the percent to 1 and
            // updating the visual scroll at once moves the view to the bottom, which must make the
            // page load more rows.
            page.tripleStarScroll.layout();
            page.tripleStarScroll.setScrollPercentY(1);
            page.tripleStarScroll.updateVisualScroll();
        });
        GdxTestApp.waitUntil(() -> page.getTripleStarCount() > LeaderboardPage.PAGE_SIZE && !page.isLoading(), 15);
        int own = 1;
        while (((LeaderboardPage.RankLine) page.tripleStarTable.getChildren().get(own - 1)).getUser().getId() != 3) own++;
        String rank = String.valueOf(own);
        GdxTestApp.waitUntil(() -> rank.equals(page.myTripleStarLine.getLineLayout().rankLabel.getText().toString()), 15);

        tap(page.pkScoreButton);
        GdxTestApp.waitUntil(() -> page.getPkScoreCount() > 0 && !page.isLoading(), 15);
        assertSorted(page.pkScoreTable, SocializeUser::getPkScore);
    }

    /**
     * Walks the table's rows in order and requires each score to be no greater than the one
     * before. It starts from Long.MAX_VALUE, so the first row always passes, and equal scores are
     * allowed: 30, 30, 12 passes and 12, 30 fails at the second row. Every child must be a
     * RankLine.
     */
    private static void assertSorted(Table table, java.util.function.Function<SocializeUser, Long> score) {
        long previous = Long.MAX_VALUE;
        for (Actor row : table.getChildren()) {
            long value = score.apply(((LeaderboardPage.RankLine) row).getUser());
            assertTrue(value <= previous);
            previous = value;
        }
    }

    @Test
    public void longPressOnTheLevelButtonOpensTheLevelListOnlyWhenUnlocked() throws Exception {
        MainScreen hub = playToHub();
        collect();
        Actor level = hub.getStage().getRoot().findActor("levelButton");
        // The screen point is computed once and reused for both presses.
        Vector2 point = hub.getStage().stageToScreenCoordinates(level.localToStageCoordinates(new Vector2(level.getWidth() / 2, level.getHeight() / 2)));
        // First locked, then unlocked. Each pass holds the touch for 1.5 seconds of real time
        // before releasing it, which the level button must treat as a long press only when
        // GameConfig.unlocked is true.
        for (boolean unlocked : new boolean[]{false, true}) {
            GameConfig.unlocked = unlocked;
            GdxTestApp.run(() -> Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT));
            Thread.sleep(1500);
            GdxTestApp.run(() -> Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT));
            GdxTestApp.waitUntil(() -> true, 1);
            // While locked the hub must stay current; the unlocked pass is checked after the loop
            // by waiting for the level screen.
            if (!unlocked) assertTrue(screen() instanceof MainScreen);
        }
        // The static flag is reset before the wait, so a failed wait does not leave it set for
        // other tests.
        GameConfig.unlocked = false;
        GdxTestApp.waitUntil(() -> screen() instanceof LevelScreen, 10);
        assertNotNull(screen().getStage().getRoot().findActor("level1600"));
    }

    @Test
    public void calendarShowsThisMonthMovesBetweenMonthsAndChoosesADay() throws Exception {
        MainScreen hub = playToHub();
        collect();
        tap(hub.btnDaily);
        CalendarPage page = (CalendarPage) hub.getPages().get(MainScreen.PAGE_DAILY);
        Calendar now = Calendar.getInstance();
        // The month label must read the full month name and year in the default locale, and the
        // calendar must hold one item per day, for example 31 items for a 31-day month.
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(now.getTime()), page.monthLabel.getText().toString());
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), page.calendar.items.size());

        // Calendar.add computes the expected month in the same way the next button should, rolling
        // December over to January.
        tap(page.findActor("next"));
        now.add(Calendar.MONTH, 1);
        assertEquals(now.get(Calendar.MONTH), page.currentDate.get(Calendar.MONTH));
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), page.calendar.items.size());

        // Items are 0-based, so index 9 is day 10, which must become selectedDay and show its
        // selected marker.
        CalendarPanel.DayItem day = page.calendar.items.get(9);
        tap(day);
        assertEquals(10, page.calendar.selectedDay);
        assertTrue(day.findActor("selected").isVisible());
    }

    @Test
    public void moreGamesOpensEachGamesLink() throws Exception {
        MainScreen hub = playToHub();
        collect();
        // The first child of moreGamesGroup opens the dialog.
        tap(((Group) hub.getStage().getRoot().findActor("moreGamesGroup")).getChild(0));
        MoreGamesDialog dialog = find(MoreGamesDialog.class);
        List<String> opened = new ArrayList<>();
        // recordOpenedUris makes each URI the game opens land in the list, and returns the
        // previous Gdx.net, which the finally block restores.
        Net net = GdxTestApp.recordOpenedUris(opened);
        try {
            for (String game : new String[]{"bubblePenguin", "tilePenguin", "blastPenguin", "linkPenguin", "puzzlePenguin"}) tap(dialog.findActor(game));
        } finally {
            Gdx.net = net;
        }
        List<String> links = new ArrayList<>();
        // The expected links come from AppConfig keys made of url_ and a lower-case name, in the
        // same order as the taps. The fifth key does not follow its button's name, and the lists
        // are compared in full, so order matters.
        for (String key : new String[]{"bubblepenguin", "tilepenguin", "blastpenguin", "linkpenguin", "penguinfriends"}) links.add(AppConfig.getInstance().getString("url_" + key));
        assertEquals(links, opened);
    }
}
