package guide.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.junit.Test;

import com.lorrolix.common.LorroLix;

import app.ads.PlayerDataManager;
import app.core2.PreferencesUtil;
import app.dialog.BuyVipDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.HubTest;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;
import guide.data.GuideSequence;
import server.StandInServer;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

public class GuideManagerTest {

    @Test
    public void mainGuideMasksAroundTheTargetPassesTheTapOnAndIsShownOnce() throws Exception {
        GdxTestApp.startGame();
        GdxTestApp.waitUntil(() -> GameHolder.get().getCurrScreen() instanceof MenuScreen, 60);
        Stage stage = GameHolder.get().getCurrScreen().getStage();
        Actor button = new Actor();
        // One-element arrays let the lambdas, which run on the render thread, count clicks and
        // finish callbacks and hand back startGuide's result to the test thread.
        int[] clicks = new int[1], finished = new int[1];
        boolean[] started = new boolean[1];
        GdxTestApp.run(() -> {
            // With the saved "guide_main" flag gone the guide counts as not yet shown, so
            // startGuide may start it.
            PlayerDataManager.getInstance().settingsPrefs.remove("guide_main");
            button.setName("levelButton");
            // The button spans x 300 to 420 and y 600 to 660 in stage coordinates, so the probe at
            // (360, 630) is inside it, (200, 630) is to its left and (10, 10) is far off.
            button.setBounds(300, 600, 120, 60);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    clicks[0]++;
                }
            });
            stage.addActor(button);
            started[0] = GuideManager.getInstance().startGuide("guide_main", stage.getRoot(), () -> finished[0]++);
        });
        assertTrue(started[0]);
        // a request from another root while this one runs is refused and moves nothing there
        GdxTestApp.run(() -> assertFalse(GuideManager.getInstance().startGuide("game_11", new Group(), null)));
        GuideManager guide = GuideManager.getInstance();
        // The overlay reaches the stage only on a later frame, so the test polls for it rather
        // than checking straight after startGuide.
        GdxTestApp.waitUntil(() -> guide.overlay != null && guide.overlay.getStage() == stage, 5);
        GdxTestApp.run(() -> {
            // Points outside the target hit an Image of the mask, so taps there never reach actors
            // underneath.
            assertTrue(stage.hit(10, 10, true) instanceof Image);
            assertTrue(stage.hit(200, 630, true) instanceof Image);
            // Even inside the target's bounds a hit test does not return the button, so the click
            // counted below must come from the guide passing the touch on.
            assertNotSame(button, stage.hit(360, 630, true));
            // Child 4 of the overlay is taken to be the hint Label, so reordering the overlay's
            // children breaks this cast.
            assertTrue(((Label) guide.overlay.getChildren().get(4)).getText().toString().startsWith("Tap here"));
            // The input processor takes screen coordinates, whose y runs downward, so the stage
            // point is converted first.
            Vector2 point = stage.stageToScreenCoordinates(new Vector2(360, 630));
            // A touchDown and a touchUp at the same point make one ClickListener click.
            Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            assertEquals(1, clicks[0]);
            // The single tap removed the overlay, ran the finish callback once and saved
            // "guide_main" as true.
            assertNull(guide.overlay.getStage());
            assertEquals(1, finished[0]);
            assertTrue(PreferencesUtil.getBoolean(PlayerDataManager.getInstance().settingsPrefs, "guide_main", false));
            // Clearing the field lets the check after stage.act show that the refused start
            // creates no new overlay.
            guide.overlay = null;
            // A guide already saved as shown is refused, yet its finish callback still runs,
            // raising finished to 2.
            assertFalse(GuideManager.getInstance().startGuide("guide_main", stage.getRoot(), () -> finished[0]++));
            assertEquals(2, finished[0]);
            // One frame of act gives any deferred overlay set-up the chance to run before the
            // check that none appeared.
            stage.act(1);
            assertNull(guide.overlay);
            // Removing the button leaves the menu stage as it was before this test.
            button.remove();
        });
    }

    /**
     * A new player with ten levels cleared: Play, the login reward, the VIP offer closed, the hub's
     * guide on the level button; its tap opens level 11, saves the guide and frees the manager, so
     * level 11's guide shows on the Hint booster after the unlock dialog, and its tap ends it.
     */
    @Test
    public void hubGuideTapOpensTheLevelEndsTheGuideAndLevel11GuideShows() throws Exception {
        StandInServer server = GdxTestApp.startServer();
        try {
            GdxTestApp.startGame();
            GdxTestApp.waitUntil(() -> HubTest.screen() instanceof MenuScreen, 60);
            GdxTestApp.run(() -> {
                // Resetting the guides and clearing both prefs makes this run start as a new
                // player whatever earlier tests in the same JVM left behind.
                freshGuides();
                PlayerDataManager.getInstance().settingsPrefs.clear();
                PlayerDataManager.getInstance().resultPrefs.clear();
                PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, "tripleLevels", 10, true);
            });
            HubTest.tap(find("play"));
            // The null check comes first because find gives null until the new screen holds the
            // actor.
            GdxTestApp.waitUntil(() -> HubTest.screen() instanceof MainScreen && find("receive") != null && find("receive").isVisible(), 30);
            HubTest.tap(find("receive"));
            GdxTestApp.waitUntil(() -> HubTest.find(BuyVipDialog.class) != null && HubTest.find(BuyVipDialog.class).isCanTouch(), 10);
            HubTest.tap(HubTest.find(BuyVipDialog.class).findActor("close"));
            GuideManager guide = GuideManager.getInstance();
            // Each wait checks the screen type because the screen changes between steps and find
            // reads only the current screen's stage.
            GdxTestApp.waitUntil(() -> HubTest.screen() instanceof MainScreen && guide.overlay != null && guide.overlay.getStage() == HubTest.screen().getStage(), 10);
            HubTest.tap(find("levelButton"));
            GdxTestApp.waitUntil(() -> HubTest.screen() instanceof GameScreen && find("ok") != null && find("ok").isTouchable(), 30);
            assertTrue(PreferencesUtil.getBoolean(PlayerDataManager.getInstance().settingsPrefs, "guide_main", false));
            // A null currentStepId shows that the hub tap freed the manager before level 11's
            // guide begins.
            assertNull(guide.currentStepId);
            HubTest.tap(find("ok"));
            GdxTestApp.waitUntil(() -> guide.overlay != null && guide.overlay.getStage() == HubTest.screen().getStage(), 10);
            assertEquals("game_11", guide.currentStepId);
            // The text is compared with the localized string, so the check holds in whatever
            // language the game runs in.
            GdxTestApp.run(() -> assertEquals(LorroLix.localization.getString("vguide/booster_hint"), ((Label) guide.overlay.getChildren().get(4)).getText().toString()));
            HubTest.tap(find("HINT"));
            assertNull(guide.currentStepId);
            assertTrue(PreferencesUtil.getBoolean(PlayerDataManager.getInstance().settingsPrefs, "game_11", false));
        } finally {
            // The guides are reset on the render thread before stopping, so a later test in this
            // JVM does not meet this run's manager or advanced sequences.
            GdxTestApp.run(GuideManagerTest::freshGuides);
            GdxTestApp.stop();
            server.stop();
        }
    }

    /** The guides as a new game process has them: no manager, every sequence at its first step. */
    static void freshGuides() {
        // Dropping the singleton means getInstance no longer hands out this run's manager with its
        // overlay and step.
        GuideManager.instance = null;
        for (GuideSequence sequence : GameDataHolder.getInstance().guideSteps.values()) sequence.index = 0;
    }

    /**
     * Searches the current screen's whole stage by actor name, giving null when no actor matches.
     */
    static Actor find(String name) {
        return HubTest.screen().getStage().getRoot().findActor(name);
    }
}
