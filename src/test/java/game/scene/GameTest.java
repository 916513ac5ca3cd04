package game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;

import api.ApiConfig;
import app.ads.PlayerDataManager;
import app.cat.GameContext;
import app.cat.LevelModel;
import app.core2.PreferencesUtil;
import app.core2.ViewHelper;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementData;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.ItemData;
import cubicle.BoardItem;
import cubicle.NormalTile;
import server.StandInServer;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

/** A normal level from the Home page's level button: drops, three of a kind, combos, win, time-out, pause. */
public class GameTest {
    static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        File store = File.createTempFile("stand-in", ".json");
        store.delete();
        store.deleteOnExit();
        server = new StandInServer(0, ApiConfig.settings.apiKey, store);
        ApiConfig.settings.baseUrl = "http://127.0.0.1:" + server.port();
        GdxTestApp.startGame();
        GdxTestApp.waitUntil(() -> screen() instanceof MenuScreen, 60);
    }

    @AfterClass
    public static void stop() throws Exception {
        GdxTestApp.stop();
        server.stop();
    }

    static VScreen screen() {
        return GameHolder.get().getCurrScreen();
    }

    static GameContext view() throws Exception {
        java.lang.reflect.Field f = GameScreen.class.getDeclaredField("view");
        f.setAccessible(true);
        return (GameContext) f.get(screen());
    }

    static void touch(Actor actor, Vector2 to) throws Exception {
        GdxTestApp.run(() -> {
            InputProcessor input = Gdx.input.getInputProcessor();
            Vector2 a = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            Vector2 b = actor.getStage().stageToScreenCoordinates(to.cpy());
            input.touchDown((int) a.x, (int) a.y, 0, Input.Buttons.LEFT);
            input.touchDragged((int) b.x, (int) b.y, 0);
            input.touchUp((int) b.x, (int) b.y, 0, Input.Buttons.LEFT);
        });
    }

    static void tap(Actor actor) throws Exception {
        touch(actor, actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    static Vector2 center(BoardItem b) {
        return b.localToStageCoordinates(new Vector2(b.getWidth() / 2, 80));
    }

    /** Opens level 1 from the Home page's level button, with a new player. */
    static LevelModel playFromHome() throws Exception {
        GdxTestApp.run(() -> {
            PlayerDataManager.getInstance().settingsPrefs.clear();
            PlayerDataManager.getInstance().resultPrefs.clear();
            PreferencesUtil.putBoolean(PlayerDataManager.getInstance().settingsPrefs, "guide_main", true);
            PreferencesUtil.putBoolean(PlayerDataManager.getInstance().settingsPrefs, MainScreen.key_firstLoginReward, false);
            ViewHelper.X(0);
        });
        GdxTestApp.waitUntil(() -> screen() instanceof MainScreen && screen().isCanTouch(), 30);
        tap(screen().getStage().getRoot().findActor("levelButton"));
        GdxTestApp.waitUntil(() -> screen() instanceof GameScreen && started(), 30);
        return view().getLevelState();
    }

    static boolean started() {
        try {
            return view() != null && view().getLevelState().started;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void dropsMatchesCombosAndWin() throws Exception {
        LevelModel model = playFromHome();
        assertEquals(1, model.levelNumber);
        BoardItem s0 = model.boardItems.get(0), s1 = model.boardItems.get(1), s2 = model.boardItems.get(2);
        // a full shelf refuses the drop: the apple slides back
        ElementActor apple = s0.getFront(0);
        touch(apple, center(s2));
        GdxTestApp.waitUntil(() -> !apple.returning, 5);
        assertSame(s0, apple.board);
        assertSame(s0, apple.getParent());
        // an apple onto the shelf with room
        ElementActor apple2 = s2.getFront(1);
        touch(apple2, center(s0));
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
        GdxTestApp.waitUntil(() -> model.rewardStars == 1, 5);
        assertEquals(1, PlayerDataManager.getInstance().getLevelResult(1).successCount);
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
                d.row = i == 2 ? 1 : 0;
                d.column = i == 2 ? 0 : i;
                item.elements.add(d);
            }
            assertFalse(view.getControl().controller.match(new NormalTile(item, view)));
        });
    }

    @Test
    public void timeUpFailsAndExtraTimeResumes() throws Exception {
        LevelModel model = playFromHome();
        GdxTestApp.run(() -> model.elapsedTime = model.levelData.timeLimit);
        GdxTestApp.waitUntil(() -> model.finished, 5);
        GameContext view = view();
        GdxTestApp.run(() -> view.applyExtra(new cn.lorrolix.frame.VMap().set("type", "30"), null));
        GdxTestApp.waitUntil(() -> !model.finished, 10);
        assertEquals(model.levelData.timeLimit - 30, model.elapsedTime, 1);
    }

    @Test
    public void pauseResumesAndQuits() throws Exception {
        LevelModel model = playFromHome();
        tap(screen().getStage().getRoot().findActor("setting"));
        GdxTestApp.waitUntil(() -> screen().getStage().getRoot().findActor("quit") != null, 5);
        assertTrue(model.paused);
        tap(screen().getStage().getRoot().findActor("quit"));
        GdxTestApp.waitUntil(() -> !model.paused, 5);
        GdxTestApp.waitUntil(() -> screen().getStage().getRoot().findActor("quit") == null, 5);
        tap(screen().getStage().getRoot().findActor("setting"));
        GdxTestApp.waitUntil(() -> screen().getStage().getRoot().findActor("retry") != null, 5);
        tap(screen().getStage().getRoot().findActor("retry"));
        GdxTestApp.waitUntil(() -> screen() instanceof MainScreen, 10);
    }
}
