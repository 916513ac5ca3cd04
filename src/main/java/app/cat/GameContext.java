package app.cat;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import cn.lorrolix.frame.VMap;
import game.scene.BoosterPanel;
import game.scene.GameWorld;
import guide.GuideLayer;

/** A level being played, as its parts see it (game.scene.BaseGameScene and its mode views). */
public interface GameContext {
    Stage getStage();

    LevelModel getLevelState();

    ResultHandler getResultHandler();

    /** The board. */
    GameWorld getControl();

    /** The header. */
    BoardView getBoard();

    BoosterPanel getBoosterPanel();

    GuideLayer getGuideLayer();

    /**
     * BoosterController queues this point for a hint.
     */
    Vector2 getCenterPosition();

    /** Continues a finished level: type "30" adds 30 s, "unlimitedTime" stops the clock; then done runs. */
    void applyExtra(VMap extra, Runnable done);

    /** 0: the time is up; 1: a time bomb went off. */
    void onTimeUp(int reason);

    /**
     * The position is in stage coordinates.
     */
    boolean isInsideBoard(Vector2 stagePos);

    /**
     * ElementController calls this after every match, before it reads comboCount.
     */
    void onCombo();

    /**
     * ElementController calls this only while comboCount is above 0.
     */
    void flyStar(Vector2 stagePos);

    void showExtraButton();

    void restartGame();

    /** Uses the booster of that number (BoosterType order). */
    void useBooster(Integer id);

    void onLevelReady();

    void onWin();

    void render(float delta);

    /** Starts the level once the screen has its layout. */
    void showExtraTimeOffer();

    /** TurnStepHandler's mode steps; no level has phases or refilled columns yet. */
    default void processNext() {
    }

    /**
     * These are no-ops by default, so a mode overrides only the steps it has.
     */
    default void setPhase(int phase) {
    }

    default void refillColumn(int column) {
    }
}
