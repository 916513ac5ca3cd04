/*
 * Starts the game and checks the sequence of screens from launch to the menu, then two menu
 * interactions: the privacy link and the back key's quit dialog. Its own tap helper does not wrap
 * itself in GdxTestApp.run, so callers call it inside run.
 */
package cn.lorrolix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppConfig;
import app.dialog.QuitGameDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

public class StartTest {

    private static VScreen screen() {
        return GameHolder.get().getCurrScreen();
    }

    private static MenuScreen startAtMenu() throws Exception {
        GdxTestApp.startGame();
        GdxTestApp.waitUntil(() -> screen() instanceof MenuScreen, 60);
        return (MenuScreen) screen();
    }

    private static void tap(Stage stage, Actor actor) {
        Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    private static QuitGameDialog quitDialog(Stage stage) {
        for (Actor actor : stage.getActors()) if (actor instanceof QuitGameDialog) return (QuitGameDialog) actor;
        return null;
    }

    @Test
    public void logoThenLoadingWithRisingPercentThenMenuThroughTheTransition() throws Exception {
        GdxTestApp.startGame();
        List<Class<?>> screens = new ArrayList<>();
        List<Integer> percents = new ArrayList<>();
        // Each poll adds the screen class only when it differs from the last one recorded, so the
        // list keeps the order of distinct screens. Each poll also reads the loading label's
        // percent, for example 42 from Loading ... 42%.
        GdxTestApp.waitUntil(() -> {
            VScreen current = screen();
            if (screens.isEmpty() || screens.get(screens.size() - 1) != current.getClass()) screens.add(current.getClass());
            String text = current instanceof LoadingScreen ? ((LoadingScreen) current).ui.loadingLabel.getText().toString() : "";
            if (!text.isEmpty()) {
                assertTrue(text, text.matches("Loading \\.\\.\\. \\d+%"));
                // Deleting every non-digit leaves only the number, which is why the label's format
                // is matched first.
                percents.add(Integer.parseInt(text.replaceAll("\\D", "")));
            }
            return current instanceof MenuScreen;
        }, 60);
        assertEquals(List.of(LogoScreen.class, LoadingScreen.class, PhaseLoadingScreen.class, MenuScreen.class), screens);
        // The first percent must be below 100, and each later one may equal but never fall below
        // the one before, since the label can stay the same across polls.
        assertTrue(percents.toString(), percents.get(0) < 100);
        for (int i = 1; i < percents.size(); i++) assertTrue(percents.toString(), percents.get(i) >= percents.get(i - 1));
    }

    @Test
    public void privacyLabelOpensTheConfiguredAddress() throws Exception {
        MenuScreen menu = startAtMenu();
        List<String> opened = new ArrayList<>();
        GdxTestApp.run(() -> {
            // From here on, opened URIs are recorded; tapping the title label must open exactly
            // the configured privacy address.
            GdxTestApp.recordOpenedUris(opened);
            tap(menu.getStage(), menu.getUi().titleLabel);
        });
        assertEquals(List.of(AppConfig.getInstance().getString("privacy_policy_url")), opened);
    }

    @Test
    public void backOpensAndClosesTheQuitDialogWhoseConfirmExits() throws Exception {
        MenuScreen menu = startAtMenu();
        Stage stage = menu.getStage();
        // The first back key opens the quit dialog, the second closes it and the third opens it
        // again; waiting for full opacity lets it finish appearing before its quit button is
        // tapped.
        GdxTestApp.run(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK));
        assertNotNull(quitDialog(stage));
        GdxTestApp.run(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK));
        GdxTestApp.waitUntil(() -> quitDialog(stage) == null, 5);
        GdxTestApp.run(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK));
        GdxTestApp.waitUntil(() -> quitDialog(stage).getColor().a == 1, 5);
        GdxTestApp.run(() -> tap(stage, quitDialog(stage).findActor("quit")));
        // awaitExit must see the application exit within the limit.
        assertTrue(GdxTestApp.awaitExit(10));
    }
}
