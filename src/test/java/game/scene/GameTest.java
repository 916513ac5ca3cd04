/*
 * Drives the running game end to end, as a player would, and checks level state after each step.
 * Class setup starts a server and the game once, so every test shares one live app and begins from
 * home() or playFromHome(), which wipe the player's settings and results before opening a screen.
 * Input goes through the real InputProcessor inside GdxTestApp.run, and changes that play out over
 * frames are polled with GdxTestApp.waitUntil. The static helpers read the current screen, its
 * stage actors and, by reflection, the GameScreen's level context.
 */
package game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import config.GameConfig;
import app.ads.ChallengeManager;
import app.ads.PlayerDataManager;
import app.cat.GameContext;
import app.cat.LevelModel;
import app.core2.AppConfig;
import app.core2.PreferencesUtil;
import app.core2.ViewHelper;
import app.dialog.RateDialog;
import app.dialog.TripleSuccessDialog;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.LevelScreen;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementData;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.ItemData;
import cn.lorrolix.triple.entity.LevelMode;
import cubicle.BoardItem;
import cubicle.NormalTile;
import guide.ui.GuideManager;
import pages.CalendarPage;
import server.StandInServer;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

/** A normal level from the Home page's level button: drops, three of a kind, combos, win, time-out, pause. */
public class GameTest {
    /**
     * Kept so stop() can shut the same server down after the last test.
     */
    static StandInServer server;

    /**
     * Runs once for the class; the MenuScreen wait holds every test back until the game has
     * finished starting.
     */
    @BeforeClass
    public static void start() throws Exception {
        server = GdxTestApp.startServer();
        GdxTestApp.startGame();
        GdxTestApp.waitUntil(() -> screen() instanceof MenuScreen, 60);
    }

    @AfterClass
    public static void stop() throws Exception {
        // The game is stopped before its server, the reverse of the order in start().
        GdxTestApp.stop();
        server.stop();
    }

    /**
     * Read fresh on each call because taps replace the current screen; conditions polled with
     * waitUntil rely on that.
     */
    static VScreen screen() {
        return GameHolder.get().getCurrScreen();
    }

    /**
     * The level context is kept in GameScreen's private field "view", so it is read by reflection
     * from whatever screen is current.
     */
    static GameContext view() {
        try {
            java.lang.reflect.Field f = GameScreen.class.getDeclaredField("view");
            f.setAccessible(true);
            return (GameContext) f.get(screen());
        } catch (ReflectiveOperationException e) {
            // Only lookup and access failures are wrapped here; Field.get on a screen that isn't a
            // GameScreen throws IllegalArgumentException instead, which started(int) catches while
            // polling.
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends one press-drag-release gesture with pointer 0: down at the actor's centre, a single
     * drag to the stage point, then up there.
     */
    static void touch(Actor actor, Vector2 to) throws Exception {
        GdxTestApp.run(() -> {
            InputProcessor input = Gdx.input.getInputProcessor();
            // The actor's local centre goes to stage and then to screen coordinates, since the
            // InputProcessor takes screen pixels; the casts below truncate to whole pixels.
            Vector2 a = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            // Stage.stageToScreenCoordinates writes into the vector it is given, so the copy keeps
            // the caller's point unchanged.
            Vector2 b = actor.getStage().stageToScreenCoordinates(to.cpy());
            input.touchDown((int) a.x, (int) a.y, 0, Input.Buttons.LEFT);
            input.touchDragged((int) b.x, (int) b.y, 0);
            input.touchUp((int) b.x, (int) b.y, 0, Input.Buttons.LEFT);
        });
    }

    static void tap(Actor actor) throws Exception {
        // Pressing and releasing at the same point turns the drag gesture into a tap with a
        // zero-length drag.
        touch(actor, actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    static Vector2 center(BoardItem b) {
        // x is the item's horizontal middle, but y is a fixed 80 local units above its origin
        // rather than half its height. For example, an item 300 wide gives the local point (150,
        // 80) before the stage transform.
        return b.localToStageCoordinates(new Vector2(b.getWidth() / 2, 80));
    }

    /** Opens level 1 from the Home page's level button, with a new player. */
    static LevelModel playFromHome() throws Exception {
        home();
        tap(screen().getStage().getRoot().findActor("levelButton"));
        // Both parts are needed: GameScreen becomes current before its level reports started, and
        // getLevelState is read only after that.
        GdxTestApp.waitUntil(() -> screen() instanceof GameScreen && started(), 30);
        return view().getLevelState();
    }

    /** The Home page, with a new player. */
    static void home() throws Exception {
        GdxTestApp.run(() -> {
            // Both preference sets are cleared first and the two flags written afterwards, since a
            // clear done later would wipe them.
            PlayerDataManager.getInstance().settingsPrefs.clear();
            PlayerDataManager.getInstance().resultPrefs.clear();
            PreferencesUtil.putBoolean(PlayerDataManager.getInstance().settingsPrefs, "guide_main", true);
            PreferencesUtil.putBoolean(PlayerDataManager.getInstance().settingsPrefs, MainScreen.key_firstLoginReward, false);
            ViewHelper.openMainScreen(0);
        });
        // The first tap is held back until the screen is the Home screen and also reports that it
        // can be touched.
        GdxTestApp.waitUntil(() -> screen() instanceof MainScreen && screen().isCanTouch(), 30);
    }

    @Test
    public void levelListOpensAChosenLevel() throws Exception {
        home();
        Actor button = find("levelButton");
        Vector2 point = button.getStage().stageToScreenCoordinates(button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2)));
        // The unlocked flag is on only for the long press and is turned off right after the
        // release, before the LevelScreen wait.
        GameConfig.unlocked = true;
        GdxTestApp.run(() -> Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT));
        // Press and release are sent as two runs 1500 ms apart, so the hold lasts as long as the
        // test thread sleeps.
        Thread.sleep(1500);
        GdxTestApp.run(() -> Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT));
        GameConfig.unlocked = false;
        GdxTestApp.waitUntil(() -> screen() instanceof LevelScreen && screen().isCanTouch(), 10);
        // The ScrollPane is reached as level1's grandparent; the wait below lets its scroll settle
        // so positions read afterwards are final.
        ScrollPane pane = (ScrollPane) find("level1").getParent().getParent();
        GdxTestApp.waitUntil(() -> pane.getVisualScrollY() == pane.getScrollY(), 5);
        int[] chosen = new int[1];
        GdxTestApp.run(() -> {
            // Picks the lowest-numbered level whose button origin lies below stage y 800; chosen
            // is a one-cell array because the lambda cannot assign a local. Example: with level1
            // at y 1100, level2 at 950 and level3 at 780, the loop stops at chosen[0] = 3.
            for (int i = 1; chosen[0] == 0; i++) if (find("level" + i).localToStageCoordinates(new Vector2()).y < 800) chosen[0] = i;
        });
        tap(find("level" + chosen[0]));
        // started(int) also checks the level number, so this passes only when the tapped level has
        // begun.
        GdxTestApp.waitUntil(() -> started(chosen[0]), 30);
    }

    static boolean started() {
        return started(0);
    }

    /** The level (any if 0) has started. */
    static boolean started(int level) {
        try {
            // levelNumber is compared only when a level other than 0 is asked for.
            return view() != null && view().getLevelState().started && (level == 0 || view().getLevelState().levelNumber == level);
        } catch (Exception e) {
            // Any exception, such as reading the field from a screen that isn't a GameScreen,
            // counts as not started, which keeps this usable inside waitUntil during screen
            // changes.
            return false;
        }
    }

    @Test
    public void dropsMatchesCombosAndWin() throws Exception {
        // Relies on level 1's fixed layout: the moves below index shelves 0 to 2 and their front
        // slots directly.
        LevelModel model = playFromHome();
        assertEquals(1, model.levelNumber);
        BoardItem s0 = model.boardItems.get(0), s1 = model.boardItems.get(1), s2 = model.boardItems.get(2);
        // a full shelf refuses the drop: the apple slides back
        ElementActor apple = s0.getFront(0);
        touch(apple, center(s2));
        // A refused drop animates back, so the board checks wait for returning to clear.
        GdxTestApp.waitUntil(() -> !apple.returning, 5);
        assertSame(s0, apple.board);
        assertSame(s0, apple.getParent());
        // an apple onto the shelf with room
        ElementActor apple2 = s2.getFront(1);
        touch(apple2, center(s0));
        // Asserted with no wait, so an accepted drop is expected to be recorded during the touch
        // itself.
        assertSame(s0, apple2.board);
        assertEquals(2, s0.elements.size());
        // three oranges in a front row vanish
        touch(s1.getFront(0), center(s2));
        assertTrue(s2.elements.isEmpty());
        // the third apple: a combo within 8 s raises the stars, and the empty board wins
        touch(s1.getFront(1), center(s0));
        assertTrue(s0.elements.isEmpty());
        assertEquals(1, model.comboCount);
        assertTrue(model.finished);
        // The stars are set later than finished, so they are polled rather than asserted.
        GdxTestApp.waitUntil(() -> model.rewardStars == 1, 5);
        assertEquals(1, PlayerDataManager.getInstance().getLevelResult(1).successCount);
        // the success dialog: its star lands in the counter, tripleLevels is raised and kept, next opens level 2
        GdxTestApp.waitUntil(() -> PlayerDataManager.getInstance().loadGameState().user.getTripleLevels() == 1, 15);
        assertEquals(1, PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "tripleStar"));
        // Next is tapped only once it is touchable and its parent group has no running actions, so
        // the tap doesn't land while the dialog still moves.
        GdxTestApp.waitUntil(() -> find("next").isTouchable() && !find("next").getParent().hasActions(), 5);
        tap(find("next"));
        GdxTestApp.waitUntil(() -> screen() instanceof GameScreen && started(2), 30);
    }

    /** The Daily page plays the chosen day's level; won, the day shows done, and the month's last day won adds a cup. */
    @Test
    public void dailyChallengeDayWonIsShownDoneAndCounted() throws Exception {
        home();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; the value is the year times 100 plus the
        // month, so the fourth month of year Y gives Y*100 + 4.
        int month = now.get(Calendar.YEAR) * 100 + now.get(Calendar.MONTH) + 1;
        StringBuilder others = new StringBuilder("2:1");
        // Builds "2:1,3:1,...,N:1" for every day from 2 to the month's last day N, leaving day 1
        // out; a 30-day month gives 29 entries.
        for (int d = 3; d <= now.getActualMaximum(Calendar.DAY_OF_MONTH); d++) others.append(',').append(d).append(":1");
        // dataPrefs is not among the preferences home() clears, so this entry is still there when
        // the Daily page reads the month.
        GdxTestApp.run(() -> PreferencesUtil.putString(PlayerDataManager.getInstance().dataPrefs, "challenge_" + month + "_normal", others.toString(), true));
        MainScreen hub = (MainScreen) screen();
        tap(hub.btnDaily);
        CalendarPage page = (CalendarPage) hub.getPages().get(MainScreen.PAGE_DAILY);
        // The first calendar item is chosen, and the wait below expects level 1 to start from it.
        tap(page.calendar.items.get(0));
        tap(page.findActor("play"));
        GdxTestApp.waitUntil(() -> screen() instanceof GameScreen && started(1), 30);
        LevelModel model = view().getLevelState();
        BoardItem s0 = model.boardItems.get(0), s1 = model.boardItems.get(1), s2 = model.boardItems.get(2);
        // The same three winning moves as in dropsMatchesCombosAndWin, without the refused drop
        // first.
        touch(s2.getFront(1), center(s0));
        touch(s1.getFront(0), center(s2));
        touch(s1.getFront(1), center(s0));
        GdxTestApp.waitUntil(() -> success() != null && success().isCanTouch() && !success().ui.close.getParent().hasActions(), 15);
        // The daily win's dialog is expected with its level group hidden.
        assertFalse(success().ui.levelGroup.isVisible());
        tap(success().ui.close);
        GdxTestApp.waitUntil(() -> screen() instanceof MainScreen && ((MainScreen) screen()).getPages().get(MainScreen.PAGE_DAILY).isVisible(), 30);
        // The page is looked up again from the current MainScreen instead of reusing page.
        CalendarPage shown = (CalendarPage) ((MainScreen) screen()).getPages().get(MainScreen.PAGE_DAILY);
        assertEquals(1, shown.calendar.items.get(0).day.count);
        assertEquals(1, ChallengeManager.findItem(1, ChallengeManager.getInstance().getItems(month, LevelMode.normal)).times);
        // The cup count reaches 1 because every other day already had an entry; tripleLevels stays
        // 0, as a daily win isn't expected to raise it.
        assertEquals(1, PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "dailyCups"));
        assertEquals(0, PlayerDataManager.getInstance().loadGameState().user.getTripleLevels().intValue());
    }

    /** At 20 wins, Next on a won level asks once for a rating; "Rate us" opens gp_url. */
    @Test
    public void rateDialogAfterTwentyWinsOpensTheStoreLink() throws Exception {
        LevelModel model = playFromHome();
        // Written after the level opens, because playFromHome clears the settings; the win then
        // makes 19 + 1 = 20.
        GdxTestApp.run(() -> PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, "succTimes", 19, true));
        BoardItem s0 = model.boardItems.get(0), s1 = model.boardItems.get(1), s2 = model.boardItems.get(2);
        touch(s2.getFront(1), center(s0));
        touch(s1.getFront(0), center(s2));
        touch(s1.getFront(1), center(s0));
        GdxTestApp.waitUntil(() -> success() != null && success().isCanTouch() && !success().ui.next.getParent().hasActions(), 15);
        tap(success().ui.next);
        RateDialog rate = (RateDialog) screen().getStage().getRoot().getChildren().select(a -> a instanceof RateDialog).iterator().next();
        assertEquals(1, PlayerDataManager.getInstance().loadGameState().comment);
        List<String> opened = new ArrayList<>();
        // Whatever happens in the block, Gdx.net is set back to the Net returned here, so later
        // tests are not left with the recorder.
        Net net = GdxTestApp.recordOpenedUris(opened);
        try {
            GdxTestApp.waitUntil(rate::isCanTouch, 5);
            tap(rate.dialogLayout.rateButton);
            // Waits for both effects of the rate button: a link recorded and the dialog off its
            // stage.
            GdxTestApp.waitUntil(() -> !opened.isEmpty() && rate.getStage() == null, 5);
        } finally {
            Gdx.net = net;
        }
        assertEquals(List.of(AppConfig.getInstance().getString("gp_url")), opened);
        // A second Next, after the rating request has been shown, is expected to go straight to
        // level 2.
        tap(success().ui.next);
        GdxTestApp.waitUntil(() -> screen() instanceof GameScreen && started(2), 30);
    }

    static TripleSuccessDialog success() {
        // Scans only the stage's top-level actors; null while no success dialog is shown, which
        // the polling conditions check first.
        for (Actor a : screen().getStage().getActors()) if (a instanceof TripleSuccessDialog) return (TripleSuccessDialog) a;
        return null;
    }

    static Actor find(String name) {
        // findActor searches the whole tree below the root and returns the first actor with that
        // name, or null.
        return screen().getStage().getRoot().findActor(name);
    }

    @Test
    public void threeNotAllInFrontDoNotMatch() throws Exception {
        playFromHome();
        GameContext view = view();
        GdxTestApp.run(() -> {
            ItemData item = new ItemData();
            for (int i = 0; i < 3; i++) {
                ElementData d = new ElementData();
                d.type = ElementType.eleGrape;
                // Two grapes sit in the front row at columns 0 and 1, and the third sits behind at
                // row 1, column 0, so they share a kind but are not all in front.
                d.row = i == 2 ? 1 : 0;
                d.column = i == 2 ? 0 : i;
                item.elements.add(d);
            }
            // match is called directly on a NormalTile built from this item, with no touch input
            // involved.
            assertFalse(view.getControl().controller.match(new NormalTile(item, view)));
        });
    }

    /** The time-up fail dialog: +30 s by the video resumes, retry restarts keeping the extra-time count, close goes home. */
    @Test
    public void timeUpFailDialog() throws Exception {
        LevelModel model = timeUp(playFromHome());
        tap(find("watchAd"));
        GdxTestApp.waitUntil(() -> !model.finished && find("retry") == null, 10);
        // The video takes 30 off the elapsed time, within 1 for frames that pass meanwhile: with a
        // limit of 120 the clock reads about 90.
        assertEquals(model.levelData.timeLimit - 30, model.elapsedTime, 1);
        // Set by hand before the second time-out, so the restart can be checked to carry the count
        // of 2 over.
        model.extraTimeCount = 2;
        timeUp(model);
        tap(find("retry"));
        // retry builds a new LevelModel, hence the identity check against the old one.
        GdxTestApp.waitUntil(() -> started() && view().getLevelState() != model, 30);
        assertEquals(2, view().getLevelState().extraTimeCount);
        timeUp(view().getLevelState());
        tap(find("close"));
        GdxTestApp.waitUntil(() -> screen() instanceof MainScreen, 30);
    }

    static LevelModel timeUp(LevelModel model) throws Exception {
        // Moving the elapsed time to the limit makes the time-out happen without waiting the level
        // out.
        GdxTestApp.run(() -> model.elapsedTime = model.levelData.timeLimit);
        // The dialog holding retry must also report that it can be touched before callers tap in
        // it; the model is returned for chaining.
        GdxTestApp.waitUntil(() -> model.finished && find("retry") != null && ((cn.lorrolix.frame.BaseDialog) find("retry").getParent()).isCanTouch(), 10);
        return model;
    }

    @Test
    public void pauseResumesAndQuits() throws Exception {
        LevelModel model = playFromHome();
        tap(screen().getStage().getRoot().findActor("setting"));
        GdxTestApp.waitUntil(() -> screen().getStage().getRoot().findActor("quit") != null, 5);
        assertTrue(model.paused);
        // Here quit resumes play: the test waits for paused to clear and the button to leave.
        tap(screen().getStage().getRoot().findActor("quit"));
        GdxTestApp.waitUntil(() -> !model.paused, 5);
        GdxTestApp.waitUntil(() -> screen().getStage().getRoot().findActor("quit") == null, 5);
        tap(screen().getStage().getRoot().findActor("setting"));
        GdxTestApp.waitUntil(() -> screen().getStage().getRoot().findActor("retry") != null, 5);
        // retry from this second dialog is expected to end on the Home screen.
        tap(screen().getStage().getRoot().findActor("retry"));
        GdxTestApp.waitUntil(() -> screen() instanceof MainScreen, 10);
    }

    /** Boosters: locked shows its level; Hint takes three, Refresh shuffles, each from the stock; the empty stock's buy dialog refuses short coins and buys. */
    @Test
    public void boosters() throws Exception {
        LevelModel model = playFromHome();
        BoosterPanel panel = view().getBoosterPanel();
        BoosterPanel.BoosterItem hint = (BoosterPanel.BoosterItem) panel.itemsByType.get(BoosterType.boosterHint);
        BoosterPanel.BoosterItem refresh = (BoosterPanel.BoosterItem) panel.itemsByType.get(BoosterType.boosterRefresh);
        // While Hint is still locked, tapping it only shows a message naming its unlock level.
        tap(hint);
        GdxTestApp.waitUntil(() -> labelShown("Unlocks at level 11"), 5);
        GdxTestApp.run(() -> {
            com.badlogic.gdx.Preferences prefs = PlayerDataManager.getInstance().settingsPrefs;
            // tripleLevels 30 lies past the level 11 unlock, there is one Hint and one Refresh in
            // stock, and 4 coins cover buy1 but not buy5; refreshView makes the items read the new
            // values.
            PreferencesUtil.putInt(prefs, "tripleLevels", 30, true);
            PreferencesUtil.putInt(prefs, "HINT", 1, true);
            PreferencesUtil.putInt(prefs, "REFRESH", 1, true);
            PreferencesUtil.putLong(prefs, "coins", 4L, true);
            hint.refreshView();
            refresh.refreshView();
        });
        tap(hint);
        // Hint takes three goods off the shelves, which brings the polled total to 6.
        GdxTestApp.waitUntil(() -> model.boardItems.stream().mapToInt(b -> b.elements.size()).sum() == 6, 5);
        assertEquals(0, PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "HINT"));
        GdxTestApp.waitUntil(() -> !model.boosterInUse, 5);
        tap(refresh);
        // The stock drops at once, while the shuffle itself is waited for on the next line.
        assertEquals(0, PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "REFRESH"));
        GdxTestApp.waitUntil(() -> !model.boosterInUse && model.inputEnabled, 5);
        tap(refresh);
        GdxTestApp.waitUntil(() -> find("buy5") != null, 5);
        tap(find("buy5"));
        // buy5 is refused with 4 coins, which stay; buy1 then takes 3, leaving 1, and puts one
        // Refresh back in stock.
        assertEquals(4, PlayerDataManager.getInstance().getCoins());
        tap(find("buy1"));
        assertEquals(1, PlayerDataManager.getInstance().getCoins());
        assertEquals(1, PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "REFRESH"));
    }

    /** Near the end the clock ticks and the add-time button shows; its video adds 40 s and the ticking stops. */
    @Test
    public void addTimeButton() throws Exception {
        LevelModel model = playFromHome();
        // extraTimeButton is a field of BaseGameScene, so the context is cast to it.
        TimeView button = ((BaseGameScene) view()).extraTimeButton;
        GdxTestApp.run(() -> model.elapsedTime = model.levelData.timeLimit - 8);
        GdxTestApp.waitUntil(() -> model.countdownPlaying && button.active && button.isVisible(), 5);
        tap(button);
        // The 40 added puts the elapsed time 48 under the limit, so the bound of limit minus 40
        // leaves a margin of 8 for time that passes before the check.
        GdxTestApp.waitUntil(() -> model.elapsedTime < model.levelData.timeLimit - 40 && !model.countdownPlaying, 10);
        assertFalse(model.finished);
    }

    /** Level 11's first play: the Hint unlock dialog, its fly-in, then the guide on it, shown once; the free Hint is used. */
    @Test
    public void unlockDialogAndGuideOnce() throws Exception {
        home();
        GdxTestApp.run(() -> {
            // With 10 wins and level 11 set as current, the next play is level 11's first.
            PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, "tripleLevels", 10, true);
            ViewHelper.setCurrentLevel(11);
        });
        GuideManager guide = GuideManager.getInstance();
        // Level 11 is played twice and the ok dialog is tapped each time; only the first pass
        // expects the guide overlay.
        for (int play = 0; play < 2; play++) {
            GdxTestApp.waitUntil(() -> find("ok") != null && find("ok").isTouchable(), 30);
            tap(find("ok"));
            if (play == 0) {
                GdxTestApp.waitUntil(() -> guide.overlay != null && guide.overlay.getStage() != null, 5);
                // The press goes to HINT's local point (60, 60) as a plain down and up with no
                // drag, while the guide overlay is on the stage.
                Vector2 p = find("HINT").localToStageCoordinates(new Vector2(60, 60));
                GdxTestApp.run(() -> {
                    Vector2 s = screen().getStage().stageToScreenCoordinates(p);
                    Gdx.input.getInputProcessor().touchDown((int) s.x, (int) s.y, 0, Input.Buttons.LEFT);
                    Gdx.input.getInputProcessor().touchUp((int) s.x, (int) s.y, 0, Input.Buttons.LEFT);
                });
                GdxTestApp.waitUntil(() -> started(11) && view().getLevelState().hintPositions.isEmpty() && view().getLevelState().boosterInUse, 5);
                GdxTestApp.run(() -> ViewHelper.setCurrentLevel(11));
            } else {
                GdxTestApp.waitUntil(() -> started(11), 5);
                // On the second play the overlay must either never have been made or have left the
                // stage.
                assertTrue(guide.overlay == null || guide.overlay.getStage() == null);
            }
        }
    }

    /** In debug mode the long press on the level label starts the autoplay, which plays the level to its win. */
    @Test
    public void autoplayWins() throws Exception {
        LevelModel model = playFromHome();
        Actor label = find("levelLabel");
        Vector2 p = label.getStage().stageToScreenCoordinates(label.localToStageCoordinates(new Vector2(label.getWidth() / 2, label.getHeight() / 2)));
        // The debug flag is on only around the press; the finally block clears it and the autoplay
        // flag, so later tests in this shared app play by hand.
        GameConfig.debugMode = true;
        try {
            GdxTestApp.run(() -> Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT));
            Thread.sleep(1500);
            GdxTestApp.run(() -> Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT));
            assertTrue(autoplay.AutoPlayUtil.enabled);
            // Autoplay must both finish the level and leave every shelf empty.
            GdxTestApp.waitUntil(() -> model.finished && model.boardItems.stream().allMatch(b -> b.elements.isEmpty()), 20);
        } finally {
            GameConfig.debugMode = false;
            autoplay.AutoPlayUtil.enabled = false;
        }
    }

    static boolean labelShown(String text) {
        // Matches on a substring of the label text, so callers pass only part of the message.
        for (Actor a : screen().getStage().getActors()) if (a instanceof app.effect.MessagePanel && ((app.effect.MessagePanel) a).widgets.label.getText().toString().contains(text)) return true;
        return false;
    }
}
