package game.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import app.ads.PlayerDataManager;
import app.cat.GameContext;
import app.cat.LevelModel;
import app.core2.PreferencesUtil;
import app.core2.ViewHelper;
import app.level.LevelFactory;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.MenuScreen;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementType;
import cubicle.BoardItem;
import cubicle.MovableTargetCubicle;
import cubicle.StaticTargetCubicle;
import cubicle.VendingCubicle;
import app.scene.RoadTopScreen;
import app.scene.RoadView;
import escape.EscapeView;
import movabletarget.MovableTargetView;
import server.StandInServer;
import statictarget.StaticTargetView;
import testsupport.GdxTestApp;

import static game.scene.GameTest.*;
import static org.junit.Assert.*;

/** The mode levels (files 4, 5, 6, 7): each mode's view, background and header, its rule, its win or loss, revive. */
public class ModesTest {
    /**
     * Started before the game in start() and stopped after it in stop(). Helpers come from
     * GameTest.
     */
    static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = GdxTestApp.startServer();
        GdxTestApp.startGame();
        GdxTestApp.waitUntil(() -> screen() instanceof MenuScreen, 60);
    }

    @AfterClass
    public static void stop() throws Exception {
        GdxTestApp.stop();
        server.stop();
    }

    /** Plays the level with no results kept; checks the mode's background and the header. */
    static LevelModel play(int level, String background) throws Exception {
        GdxTestApp.run(() -> {
            // Results are cleared so the level's successCount starts from 0.
            PlayerDataManager.getInstance().resultPrefs.clear();
            // Starts the level directly, without the Home page.
            ViewHelper.playLevel(new LevelModel(new LevelFactory().createLevel(level)));
        });
        // Waits for the asked-for level to run, not just any level.
        GdxTestApp.waitUntil(() -> screen() instanceof GameScreen && started() && playing() == level, 30);
        Image bg = screen().getStage().getRoot().findActor("gameBg");
        // The mode is checked through the name of the background's atlas region.
        assertEquals(background, ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) bg.getDrawable()).getRegion()).name);
        assertTrue(view().getBoard() instanceof TopView);
        return view().getLevelState();
    }

    static int playing() {
        try {
            // Reports 0 while no level view can be read.
            return view().getLevelState().levelNumber;
        } catch (Exception e) {
            return 0;
        }
    }

    static ElementActor front(LevelModel model, int shelf, ElementType type) {
        // The first front-row good of that type on the shelf, or null when there is none.
        for (ElementActor e : model.boardItems.get(shelf).elements) if (e.data.row == 0 && e.data.type == type) return e;
        return null;
    }

    @Test
    public void staticTargetTakesATypeEmptiesAfterThreeAndTheBoardClears() throws Exception {
        LevelModel model = play(4, "gameBg3");
        assertTrue(view() instanceof StaticTargetView);
        StaticTargetCubicle target = screen().getStage().getRoot().findActor("stec_0");
        List<BoardItem> shelves = model.boardItems.subList(1, 4);
        // the first lemon gives the untyped target its type; an apple is then refused
        touch(front(model, 1, ElementType.eleLemon), center(target));
        assertEquals(ElementType.eleLemon, target.elementType);
        ElementActor apple = front(model, 1, ElementType.eleApple);
        touch(apple, center(target));
        GdxTestApp.waitUntil(() -> !apple.returning, 5);
        assertSame(shelves.get(0), apple.board);
        touch(front(model, 2, ElementType.eleLemon), center(target));
        touch(front(model, 3, ElementType.eleLemon), center(target));
        // three held: they go, and the target is free again
        assertTrue(target.elements.isEmpty());
        // Right after the third lemon the target is still busy, until its clearing has ended.
        assertTrue(target.busy);
        // Once free, the target has no type again, so the next type can claim it.
        GdxTestApp.waitUntil(() -> !target.busy && target.elementType == null, 5);
        for (ElementType type : new ElementType[]{ElementType.eleApple, ElementType.eleOrange}) {
            for (int shelf = 1; shelf <= 3; shelf++) touch(front(model, shelf, type), center(target));
            GdxTestApp.waitUntil(() -> !target.busy, 5);
        }
        // the grapes behind come forward; three on one shelf clear the board
        touch(front(model, 2, ElementType.eleGrape), center(shelves.get(0)));
        touch(front(model, 3, ElementType.eleGrape), center(shelves.get(0)));
        assertTrue(model.finished);
        assertEquals(1, PlayerDataManager.getInstance().getLevelResult(4).successCount);
    }

    @Test
    public void movableTargetsMoveTakeTheirTypeInBoundsAndTimeRunsOut() throws Exception {
        LevelModel model = play(5, "gameBg4");
        assertTrue(view() instanceof MovableTargetView);
        MovableTargetCubicle apples = screen().getStage().getRoot().findActor("mtec_0");
        assertEquals(ElementType.eleApple, apples.elementType);
        // The target moves by itself: its y changes without any input.
        float y = apples.getY();
        GdxTestApp.waitUntil(() -> apples.getY() != y, 5);
        // below the band a drop does not count
        GdxTestApp.run(() -> apples.setY(-120));
        ElementActor apple = front(model, 0, ElementType.eleApple);
        touch(apple, center(apples));
        GdxTestApp.waitUntil(() -> !apple.returning, 5);
        assertSame(model.boardItems.get(0), apple.board);
        // inside it the apple counts, an orange does not
        GdxTestApp.run(() -> apples.setY(200));
        touch(apple, center(apples));
        assertSame(apples, apple.board);
        // The label shows held goods out of 3.
        assertEquals("1/3", ((Label) apples.findActor("numLabel")).getText().toString());
        ElementActor orange = front(model, 1, ElementType.eleOrange);
        touch(orange, center(apples));
        GdxTestApp.waitUntil(() -> !orange.returning, 5);
        assertSame(model.boardItems.get(1), orange.board);
        // time out: the level is lost
        timeUp(model);
        // At time out some goods are still on the shelves.
        assertFalse(model.boardItems.stream().allMatch(c -> c.elements.isEmpty()));
    }

    @Test
    public void escapeLosesOnTimeAndTheFailDialogRevives() throws Exception {
        LevelModel model = play(6, "gameBg5");
        assertTrue(view() instanceof EscapeView);
        timeUp(model);
        // The escape fail dialog hides the add-time group.
        assertFalse(find("addTimeGroup").isVisible());
        tap(find("revive"));
        GdxTestApp.waitUntil(() -> !model.finished && find("retry") == null, 10);
        // Revive takes 30 s off the elapsed time, within 1 s, and is counted in continueTimes.
        assertEquals(model.levelData.timeLimit - 30, model.elapsedTime, 1);
        assertEquals(1, model.continueTimes);
    }

    @Test
    public void roadShelvesComeInStepOnClearAndFillThePhaseBarThenTheLevelIsWon() throws Exception {
        LevelModel model = play(7, "gameBg6");
        assertTrue(view() instanceof RoadView);
        // three shelves come in from the start counter, the first farthest along
        GdxTestApp.waitUntil(() -> model.matchedPieces.size() == 3 && !model.paused, 10);
        assertEquals(3, model.pendingPieces.size());
        BoardItem second = model.matchedPieces.get(1);
        // After the entry the second shelf stands at grid (2, 1).
        assertEquals(2, second.gridX);
        assertEquals(1, second.gridY);
        // the apple makes three on the first shelf: it leaves, the next comes in, all step on
        touch(front(model, 1, ElementType.eleApple), center(model.matchedPieces.get(0)));
        // A new shelf has come in, so the pending shelves drop from 3 to 2.
        GdxTestApp.waitUntil(() -> model.pendingPieces.size() == 2 && !model.paused, 10);
        assertSame(second, model.matchedPieces.get(0));
        // Every shelf steps on: the former second shelf is now first, at gridY 0.
        assertEquals(0, second.gridY);
        assertEquals(1, ((RoadTopScreen) view().getBoard()).phaseProgressBar.value);
        ElementType[] types = {ElementType.eleOrange, ElementType.eleLemon, ElementType.eleMelon, ElementType.eleGrape};
        for (ElementType type : types) {
            touch(front(model, 1, type), center(model.matchedPieces.get(0)));
            // Each move waits for the step to end before the next drop.
            GdxTestApp.waitUntil(() -> !model.paused, 10);
        }
        GdxTestApp.waitUntil(() -> model.finished, 10);
        assertTrue(model.matchedPieces.isEmpty() && model.pendingPieces.isEmpty());
        assertEquals(6, ((RoadTopScreen) view().getBoard()).phaseProgressBar.value);
    }

    /** Level 8: a lock opens when three of a kind go on the shelf next to it; the covering on a shelf not next to it stays. */
    @Test
    public void lockOpensWhenGoodsNextToItAreMatched() throws Exception {
        LevelModel model = play(8, "gameBg");
        BoardItem below = model.boardItems.get(3);
        ElementActor apple = front(model, 0, ElementType.eleApple);
        // The locked apple is refused and stays on shelf 0.
        touch(apple, center(below));
        assertSame(model.boardItems.get(0), apple.board);
        // The melons make three on the shelf next to the lock, which opens it.
        touch(front(model, 4, ElementType.eleMelon), center(below));
        assertTrue(below.elements.isEmpty());
        // open once the lock's effect has gone
        GdxTestApp.waitUntil(() -> apple.lock == null && apple.getStage().hit(apple.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(35, 70)).x, apple.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(35, 70)).y, true) == apple, 5);
        // The covering on shelf 1, which is not next to the lock, stays.
        assertNotNull(front(model, 1, ElementType.eleApple).covering);
        touch(apple, center(below));
        assertSame(below, apple.board);
    }

    /** Level 9: the time bomb counts the moves down; at 0 the level ends, and the +30 s revive takes it off. */
    @Test
    public void timeBombEndsTheLevelAfterItsMoves() throws Exception {
        LevelModel model = play(9, "gameBg");
        ElementActor bomb = front(model, 0, ElementType.eleApple);
        for (int move = 0; move < 5; move++) {
            assertFalse(model.finished);
            // The orange moves back and forth between shelves 1 and 2. Each move takes one from
            // the bomb: 5 moves bring it to 0.
            touch(front(model, 1 + move % 2, ElementType.eleOrange), center(model.boardItems.get(2 - move % 2)));
            assertEquals(4 - move, bomb.effect.remaining);
        }
        GdxTestApp.waitUntil(() -> model.finished && find("retry") != null && ((cn.lorrolix.frame.BaseDialog) find("retry").getParent()).isCanTouch(), 10);
        tap(find("watchAd"));
        // The revive removes the bomb's effect from the apple.
        GdxTestApp.waitUntil(() -> !model.finished && bomb.effect == null, 10);
    }

    /** Level 12: the vending shelf shows one of its stock; taken, the next comes up and the count goes down; a drop on it goes back. */
    @Test
    public void vendingShelfRefills() throws Exception {
        LevelModel model = play(12, "gameBg");
        VendingCubicle vending = (VendingCubicle) model.boardItems.get(1);
        Label count = vending.findActor("numLabel");
        assertEquals("3", count.getText().toString());
        // The shown good is at index 2. The next one waits, hidden, at index 0.
        ElementActor shown = vending.elements.get(2), next = vending.elements.get(0);
        assertFalse(next.isVisible());
        touch(shown, center(model.boardItems.get(3)));
        assertSame(model.boardItems.get(3), shown.board);
        // After the take, the next good is at index 1, shown and touchable.
        GdxTestApp.waitUntil(() -> vending.elements.get(1) == next && next.isVisible() && next.isTouchable(), 5);
        assertEquals("2", count.getText().toString());
        ElementActor apple = front(model, 0, ElementType.eleApple);
        touch(apple, center(vending));
        GdxTestApp.waitUntil(() -> !apple.returning, 5);
        assertSame(model.boardItems.get(0), apple.board);
    }

    /** Level 12: the box hides its goods; three of a kind with them open it, and the goods stay. */
    @Test
    public void boxOpensWhenItsGoodsAreMatched() throws Exception {
        LevelModel model = play(12, "gameBg");
        BoardItem shelf = model.boardItems.get(3);
        ElementActor boxed = shelf.getFront(0);
        assertNotNull(boxed.boxOverlay);
        touch(front(model, 0, ElementType.eleApple), center(shelf));
        touch(front(model, 0, ElementType.eleApple), center(shelf));
        // Input is off while the box opens.
        assertFalse(model.enabled);
        GdxTestApp.waitUntil(() -> boxed.boxOverlay == null && model.enabled, 5);
        assertEquals(List.of(boxed), shelf.elements);
    }

    /** Level 13: a crystal ball on the apple target counts as an apple; the apples are covered, so one leaves the shelves after the move that opens them. */
    @Test
    public void crystalBallCountsAsTheTargetsTypeAndOneOfItLeaves() throws Exception {
        LevelModel model = play(13, "gameBg4");
        MovableTargetCubicle apples = (MovableTargetCubicle) find("mtec_0");
        BoardItem covered = model.boardItems.get(1);
        // Moves the target into the band where drops count. This is set again before each drop
        // because the target moves.
        GdxTestApp.run(() -> apples.setY(80));
        touch(front(model, 0, ElementType.eleCrystalBall), center(apples));
        // The crystal ball takes on the target's type, apple.
        assertEquals(ElementType.eleApple, apples.elements.get(0).data.type);
        assertEquals(List.of(ElementType.eleApple), model.needRemovedElementTypes);
        // three oranges on the shelf below open the coverings: an apple leaves
        touch(front(model, 0, ElementType.eleOrange), center(model.boardItems.get(3)));
        // The apple that was waiting to leave has left the covered shelf, and the list of types to
        // remove is empty.
        assertTrue(model.needRemovedElementTypes.isEmpty());
        assertEquals(2, covered.elements.size());
        for (int i = 0; i < 2; i++) {
            GdxTestApp.run(() -> apples.setY(80));
            touch(covered.elements.get(0), center(apples));
        }
        assertTrue(model.finished);
    }

    /** Level 10: the first three of a kind pop the balloon; its six goods fly onto 3 to 6 shelves. */
    @Test
    public void balloonPopsAndHandsItsGoodsOut() throws Exception {
        LevelModel model = play(10, "gameBg");
        touch(front(model, 1, ElementType.eleApple), center(model.boardItems.get(0)));
        GdxTestApp.waitUntil(() -> model.levelData.groups.isEmpty() && model.inputEnabled, 5);
        // Goods on the board after the pop: 18.
        assertEquals(18, model.boardItems.stream().mapToInt(b -> b.elements.size()).sum());
        // Counts the shelves that hold milk or cola.
        long shelves = model.boardItems.stream().filter(b -> b.elements.stream().anyMatch(e -> e.data.type == ElementType.eleMilk || e.data.type == ElementType.eleCola)).count();
        assertTrue(shelves >= 3 && shelves <= 6);
    }

    /** Level 11 (after the Hint's unlock dialog): the goods with the bomb are matched; three bombs take three of a kind away. */
    @Test
    public void bombRemovesThreeGoods() throws Exception {
        GdxTestApp.run(() -> {
            // Progress 30 makes the Hint unlocked. The level still opens with the unlock dialog,
            // which "ok" closes.
            PreferencesUtil.putInt(PlayerDataManager.getInstance().settingsPrefs, "tripleLevels", 30, true);
            ViewHelper.playLevel(new LevelModel(new LevelFactory().createLevel(11)));
        });
        GdxTestApp.waitUntil(() -> find("ok") != null && find("ok").isTouchable(), 30);
        tap(find("ok"));
        GdxTestApp.waitUntil(() -> started(11), 10);
        LevelModel model = view().getLevelState();
        touch(front(model, 1, ElementType.eleApple), center(model.boardItems.get(0)));
        // Three goods left, all of one type, means the bombs took three of a kind.
        GdxTestApp.waitUntil(() -> model.boardItems.stream().mapToInt(b -> b.elements.size()).sum() == 3, 5);
        assertEquals(1, model.boardItems.stream().flatMap(b -> b.elements.stream()).map(e -> e.data.type).distinct().count());
        // each bomb goes at its explode event
        GdxTestApp.waitUntil(() -> java.util.Arrays.stream(screen().getStage().getRoot().getChildren().toArray()).noneMatch(a -> a instanceof f3.BombEffect), 5);
    }
}
