/*
 * Starts a StandInServer on a temporary JSON store and points the API base URL at its port. It
 * then runs the game until the player registers there. Each test enters party mode through
 * tapParty and drives the resulting PkScene by calling its win and time-up handlers directly. The
 * game, server and settings are shared by all tests, so points written by one test are reset
 * before it ends. The server-stopped test restarts the server on the same store.
 */
package app.pk;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.File;

import api.ApiConfig;
import app.ads.PlayerDataManager;
import app.core2.PreferencesUtil;
import app.core2.ViewHelper;
import app.dialog.LoadFailedDialog;
import app.dialog.PkAdvancedDialog;
import app.dialog.PkFailDialog;
import app.dialog.PkSuccessDialog;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;
import cn.lorrolix.screens.PKGameScreen;
import server.StandInServer;
import testsupport.GdxTestApp;

import static cn.lorrolix.screens.HubTest.find;
import static cn.lorrolix.screens.HubTest.screen;
import static cn.lorrolix.screens.HubTest.tap;
import static org.junit.Assert.*;

/** Party mode from the Home page's party button, against the players of the server stand-in (the server-stopped test last). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PkTest {
    static StandInServer server;
    static File store;

    @BeforeClass
    public static void start() throws Exception {
        // createTempFile gives a unique path. Deleting the file at once leaves only the path for
        // the server, and deleteOnExit removes a file at that path when the JVM exits.
        store = File.createTempFile("stand-in", ".json");
        store.delete();
        store.deleteOnExit();
        // Port 0 is passed, and the port actually used is read back through port() to build the
        // base URL.
        server = new StandInServer(0, ApiConfig.settings.apiKey, store);
        ApiConfig.settings.baseUrl = "http://127.0.0.1:" + server.port();
        GdxTestApp.startGame();
        GdxTestApp.waitUntil(() -> screen() instanceof MenuScreen, 60);
        // a player new to this server: the next start registers it there
        GdxTestApp.run(() -> PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, "id", 0, true));
        // The second start must end with a positive saved id, meaning the registration answered.
        GdxTestApp.startGame();
        GdxTestApp.waitUntil(() -> screen() instanceof MenuScreen && PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "id") > 0, 60);
    }

    @AfterClass
    public static void stop() throws Exception {
        GdxTestApp.stop();
        server.stop();
    }

    static PkScene scene() {
        try {
            // view is a declared field of PKGameScreen, so reflection reads it. Another current
            // screen or any reflection failure gives null, which the waits treat as not ready yet.
            java.lang.reflect.Field f = PKGameScreen.class.getDeclaredField("view");
            f.setAccessible(true);
            return screen() instanceof PKGameScreen ? (PkScene) f.get(screen()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A player with five levels cleared taps the party button on Home. */
    static void tapParty() throws Exception {
        GdxTestApp.run(() -> {
            PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, "tripleLevels", 5, true);
            PreferencesUtil.putBoolean(PlayerDataManager.getInstance().settingsPrefs, "guide_main", true);
            PreferencesUtil.putBoolean(PlayerDataManager.getInstance().settingsPrefs, MainScreen.key_firstLoginReward, false);
            // The three values are written before openMainScreen, so Home opens with them already
            // saved.
            ViewHelper.openMainScreen(0);
        });
        GdxTestApp.waitUntil(() -> screen() instanceof MainScreen && screen().isCanTouch(), 30);
        tap(screen().getStage().getRoot().findActor("partyButton"));
    }

    static PkScene matchToRound1() throws Exception {
        tapParty();
        // Waits for a scene whose state reports started, so round 1 is under way when the test
        // gets it.
        GdxTestApp.waitUntil(() -> scene() != null && scene().state.started, 30);
        return scene();
    }

    @Test
    public void matchingFillsTheHeadsAndStartsRound1() throws Exception {
        PkScene scene = matchToRound1();
        // Round 1 of 4 seats 32 players, 16 of whom go through. This gives the labels "0/16"
        // finished and "1/4".
        assertEquals(1, scene.state.round);
        assertEquals(32, scene.state.rankings.size());
        assertEquals(32, scene.rankPanel.rowViews.size());
        assertEquals("0/16", scene.topView.widgets.finishedLabel.getText().toString());
        assertEquals("1/4", scene.topView.widgets.roundLabel.getText().toString());
    }

    @Test
    public void aRoundWonGoesOnWithThePlayersThrough() throws Exception {
        PkScene scene = matchToRound1();
        // five rivals finish first, then the player clears the board
        GdxTestApp.run(() -> {
            int finished = 0;
            for (Object row : scene.rankPanel.rowViews) {
                app.leaderboard.RankPanel rival = (app.leaderboard.RankPanel) row;
                // Only rows with a timer take part. Running a rival's timer by hand ends its wait
                // at once, and the count stops at five, which gives "5/16".
                if (rival.timer == null || finished == 5) continue;
                finished++;
                rival.info.level = 99;
                rival.timer.run();
            }
            scene.onWin();
        });
        assertEquals("5/16", scene.topView.widgets.finishedLabel.getText().toString());
        GdxTestApp.waitUntil(() -> find(PkAdvancedDialog.class) != null, 10);
        // Round 2 runs in a new PkScene instance with 16 players, of whom 8 go through, hence
        // "0/8".
        GdxTestApp.waitUntil(() -> scene() != null && scene() != scene && scene().state.started, 20);
        assertEquals(2, scene().state.round);
        assertEquals(16, scene().state.rankings.size());
        assertEquals("0/8", scene().topView.widgets.finishedLabel.getText().toString());
    }

    @Test
    public void aRoundWonBeforeAnyRivalFinishedGoesOnWithItsCapacity() throws Exception {
        // Winning before any rival finished must still fill round 2 to 16 rows, with the player's
        // own row among them.
        PkScene scene = matchToRound1();
        GdxTestApp.run(scene::onWin);
        GdxTestApp.waitUntil(() -> scene() != null && scene() != scene && scene().state.started, 20);
        assertEquals(16, scene().rankPanel.rowViews.size());
        assertTrue(scene().rankPanel.rowViews.contains(scene().myRankRow));
    }

    @Test
    public void round4WonShowsTheChampionAndKeepsItsPoints() throws Exception {
        PkScene scene = matchToRound1();
        // The ranking info must have arrived before round 4 is forced. The success dialog later
        // shows a ranking built from the server's players.
        GdxTestApp.waitUntil(() -> scene.state.rankingInfo != null, 10);
        GdxTestApp.run(() -> {
            scene.state.round = 4;
            scene.onWin();
        });
        GdxTestApp.waitUntil(() -> find(PkSuccessDialog.class) != null, 10);
        // Winning round 4 is expected to save 100 points as pkScore.
        GdxTestApp.waitUntil(() -> PreferencesUtil.getLong(PlayerDataManager.getInstance().settingsPrefs, "pkScore", 0) == 100 && find(PkSuccessDialog.class).isCanTouch(), 15);
        int id = PlayerDataManager.getInstance().loadGameState().user.getId();
        Long[] onServer = {null};
        // asked again until the save sent after the points landed has arrived
        for (int i = 0; i < 20 && !Long.valueOf(100).equals(onServer[0]); i++) {
            // The callback stores the server's pkScore. The loop ends when that is 100, or after
            // 20 tries of 500 ms, about 10 s.
            ApiConfig.userService.getUser(id, r -> onServer[0] = ((cn.lorrolix.restful.entity.SocializeUser) r.data).getPkScore());
            Thread.sleep(500);
        }
        assertEquals(Long.valueOf(100), onServer[0]);
        // the neighbour ranking lists the stand-in's players, the player's row with its points
        assertTrue(find(PkSuccessDialog.class).getRankingView().rows.size() > 1);
        assertEquals("100", find(PkSuccessDialog.class).getRankingView().scoreInfo.scoreLabel.getText().toString());
        // pkScore is reset to 0 so later tests start with no points.
        GdxTestApp.run(() -> PreferencesUtil.putLong(PlayerDataManager.getInstance().settingsPrefs, "pkScore", 0L, true));
    }

    @Test
    public void aRoundLostShowsTheFailDialogWithItsPoints() throws Exception {
        PkScene scene = matchToRound1();
        GdxTestApp.run(() -> {
            // Losing on time in round 3 is expected to give 16 points, which the dialog shows as
            // its title.
            scene.state.round = 3;
            scene.onTimeUp(0);
        });
        GdxTestApp.waitUntil(() -> find(PkFailDialog.class) != null, 10);
        assertEquals(16, find(PkFailDialog.class).pkData.rewardCount);
        assertEquals("16", find(PkFailDialog.class).widgets.titleLabel.getText().toString());
    }

    @Test
    public void theServerStoppedShowsTheLoadFailedDialog() throws Exception {
        // The server is stopped before party is tapped, so matching cannot reach it and must show
        // the load-failed dialog.
        server.stop();
        try {
            tapParty();
            GdxTestApp.waitUntil(() -> find(LoadFailedDialog.class) != null, 30);
        } finally {
            // Runs whatever the outcome: the new server uses the same store but a new port, so the
            // base URL is set again.
            server = new StandInServer(0, ApiConfig.settings.apiKey, store);
            ApiConfig.settings.baseUrl = "http://127.0.0.1:" + server.port();
        }
    }
}
