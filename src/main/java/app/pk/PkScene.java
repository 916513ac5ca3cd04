/*
 * Scene controller for a PK round. It finds the layout groups on the stage by name and builds the
 * top bar, ranking strip, board, booster panel and guide layer into them, then creates the
 * PkController that handles results. It implements GameContext, so the board and widgets reach
 * shared state through it. showExtraTimeOffer starts the round and the rival countdowns; onTimeUp
 * and onWin end it, record the reward, play an effect and, in the effect's callback, open the
 * fail, advance or championship dialog. render advances elapsed time only while the round is live.
 */
package app.pk;

import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VStage;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.actors.ExpandableGroup;
import app.ads.AdHelper;
import app.ads.AdManager;
import app.ads.PlayerDataManager;
import app.cat.BoardView;
import app.cat.GameContext;
import app.cat.LevelModel;
import app.cat.ResultHandler;
import config.GameConfig;
import app.core2.ActorNamer;
import app.core2.ExplodeEffects;
import app.core2.GameLog;
import app.core2.PreferencesUtil;
import app.core2.SoundPlayer;
import app.dialog.PkAdvancedDialog;
import app.dialog.PkFailDialog;
import app.dialog.PkSuccessDialog;
import guide.GuideLayer;
import app.handlers.PkTopViewUi;
import app.leaderboard.MyRankPanel;
import app.leaderboard.RankPanel;
import app.timer.CountdownTimer;
import game.scene.BoosterPanel;
import game.scene.GameWorld;

public final class PkScene implements GameContext {

    public final PkGameState state;
    public final Stage stage;

    public final Group topGroup;
    public final Group bottomGroup;

    public Group centerGroup;

    public PkTopView topView;
    public PkRankingPanel rankPanel;
    public MyRankPanel myRankRow;
    public PkBoardLayer boardView;
    public ExpandableGroup boardHolder;

    public BoosterPanel boosterPanel;
    public GuideLayer hintPanel;
    public PkController controller;

    public PkScene(PkGameState state, VStage stage) {
        this.state = state;
        this.stage = stage;


        // The stage's layout must contain these names; findActor yields null for a missing one,
        // and the first use of that group then throws.
        topGroup = (Group) this.stage.getRoot().findActor("topGroup");
        Group topViewGroup = (Group) this.stage.getRoot().findActor("topViewGroup");
        Group rankViewGroup = (Group) this.stage.getRoot().findActor("rankViewGroup");

        bottomGroup = (Group) this.stage.getRoot().findActor("bottomGroup");
        Group boosterGroup = (Group) this.stage.getRoot().findActor("boosterGroup");

        centerGroup = (Group) this.stage.getRoot().findActor("centerGroup");
        centerGroup = (Group) this.stage.getRoot().findActor("centerGroup");


        PkTopView element = new PkTopView(this);
        ActorNamer.loadLayout(element, "pkTopView");

        PkTopViewUi widgets = new PkTopViewUi();
        element.widgets = widgets;
        widgets.finishedLabel = (Label) element.findActor("finishedLabel");
        widgets.roundLabel = (Label) element.findActor("roundLabel");
        widgets.finishedGroup = (Group) element.findActor("finishedGroup");
        widgets.roundGroup = (Group) element.findActor("roundGroup");
        widgets.settingButton = (ImageButton) element.findActor("setting");

        // The round label shows the round out of 4, matching the four rounds that onWin
        // distinguishes.
        element.widgets.roundLabel.setText(element.state.round + "/4");
        element.refresh();

        element.widgets.settingButton.addListener(new PkTopViewListener(element));
        topView = element;
        topViewGroup.addActor(element);

        rankPanel = new PkRankingPanel(this, rankViewGroup.getWidth(), rankViewGroup.getHeight());
        rankViewGroup.addActor(rankPanel);
        // Kept so onWin can mark the player's entry directly; it is null if no ranking entry is
        // the player's.
        this.myRankRow = rankPanel.myRow;


        boardView = new PkBoardLayer(this);
        boardHolder = new ExpandableGroup();
        // The holder reaches 60 px below centerGroup, so the board's touch area in isInsideBoard
        // covers that margin too.
        boardHolder.setSize(centerGroup.getWidth(), centerGroup.getHeight() + 60);
        boardHolder.setY(-60);
        centerGroup.addActor(boardHolder);
        boardHolder.addActor(boardView);
        // The +60 cancels the holder's -60 offset, so the board's center lands at the center of
        // centerGroup.
        boardView.setPosition(centerGroup.getWidth() / 2 - boardView.getWidth() / 2, centerGroup.getHeight() / 2 + 60 - boardView.getHeight() / 2);


        boosterPanel = new BoosterPanel(this);
        boosterGroup.addActor(boosterPanel);

        this.hintPanel = new GuideLayer(this);
        this.stage.addActor(hintPanel);


        controller = new PkController(this);
    }

    @Override
    public void showExtraTimeOffer() {
        // Marking the round started lets render begin counting elapsed time.
        state.started = true;

        state.entered = true;
        boardView.start();
        AdHelper.logEvent("pt_enter");

        // Each rival row that has a countdown starts it now, so rivals advance only once the
        // player has entered.
        for (RankPanel item : (ArrayList<RankPanel>) rankPanel.rowViews) {
            CountdownTimer timer = item.timer;
            if (timer != null) {
                timer.running = true;
                timer.start();
            }
        }
        // The result is ignored; if a sort is already animating, this call does nothing.
        rankPanel.sortAndAnimate();
    }

    @Override
    public void restartGame() {
        // Nothing restarts a PK round.
    }

    @Override
    public void onCombo() {

    }

    @Override
    public Vector2 getCenterPosition() {
        Vector2 local = centerGroup.localToStageCoordinates(new Vector2(centerGroup.getWidth() / 2, centerGroup.getHeight() / 2));
        return local;
    }

    @Override
    public GuideLayer getGuideLayer() {
        return hintPanel;
    }

    @Override
    public ResultHandler getResultHandler() {
        return controller;
    }

    @Override
    public void onLevelReady() {
        // Start time is in wall-clock milliseconds, separate from the delta-based elapsedTime that
        // render keeps.
        long now = System.currentTimeMillis();
        state.startTime = now;
    }

    @Override
    public void showExtraButton() {

    }

    @Override
    public void useBooster(Integer id) {
        boardView.controller.boosterController.activate(id);
    }

    @Override
    public GameWorld getControl() {
        return boardView;
    }

    @Override
    public void applyExtra(VMap map, Runnable task) {
        // noop
    }

    @Override
    public void onTimeUp(int self) {
        // Setting failed stops render from adding elapsed time.
        state.failed = true;
        int bonus;
        int n = state.round;

        // The reward grows with the round reached: round 2 gives 8, round 3 gives 16, round 4
        // gives 24, and round 1 or any other value gives 0.
        if (n == 2) {
            bonus = 8;
        } else if (n == 3) {
            bonus = 16;
        } else if (n == 4) {
            bonus = 24;
        } else {
            bonus = 0;
        }

        state.rewardCount = bonus;
        SoundPlayer.playSound("triple/sound.game.fail");
        ExplodeEffects.addEffectWithCallback("game/failed", "idle", GameConfig.screenWidth / 2.0F, GameConfig.screenHeight / 2.0F, this.stage,
                new Runnable() {
                    @Override
                    public void run() {
                        // Once the fail effect ends, the interstitial is requested before the fail
                        // dialog is built.
                        AdManager.showInterstitial();
                        PkController controller = PkScene.this.controller;
                        GameLog.info("showFailureDialog");
                        AdHelper.logEvent("pt_fail");
                        new PkFailDialog(controller.state).build(controller.stage);
                    }
                }
        );
    }

    @Override
    public void onWin() {
        // failed is set on a win as well, so render stops the clock after either outcome.
        this.state.failed = true;
        this.state.rewardCount = 100;

        // Stopping every rival countdown freezes the rivals' scores before the final ranking is
        // taken.
        Iterator iterator = this.rankPanel.rowViews.iterator();

        while (iterator.hasNext()) {
            RankPanel item = (RankPanel) iterator.next();
            CountdownTimer timer = item.timer;
            if (timer != null) {
                timer.running = false;
            }
        }

        // This sorts the state's ranking data by calculateScore(false), separately from the
        // panel's row order, which uses calculateScore(true).
        Collections.sort(this.state.rankings, new ScoreDescComparator());
        this.myRankRow.info.timed = true;
        Preferences settingsPrefs = PlayerDataManager.getInstance().settingsPrefs;
        // Adds one to the stored win count in the settings preferences.
        PreferencesUtil.putInt(settingsPrefs, "succTimes", PreferencesUtil.getInt(settingsPrefs, "succTimes") + 1, true);


        // The top, center and bottom groups each wait 0.5 s and then fade out over 0.2 s, clearing
        // the screen for the win effect.
        SequenceAction action1 = Actions.sequence(Actions.delay(0.5F), Actions.alpha(0.0F, 0.2F));
        this.topGroup.addAction(action1);

        SequenceAction action2 = Actions.sequence(Actions.delay(0.5F), Actions.alpha(0.0F, 0.2F));
        this.centerGroup.addAction(action2);

        SequenceAction action3 = Actions.sequence(Actions.delay(0.5F), Actions.alpha(0.0F, 0.2F));
        this.bottomGroup.addAction(action3);

        SoundPlayer.playSound("triple/sound.game.success");
        ExplodeEffects.addEffectWithCallback("game/youWin", "idle", GameConfig.screenWidth / 2.0F, GameConfig.screenHeight / 2.0F, this.stage, new Runnable() {
            @Override
            public void run() {
                PkController controller = PkScene.this.controller;
                GameLog.info("showSuccessDialog");
                PkGameState state = controller.state;
                int round = state.round;
                Stage stage = controller.stage;
                // Rounds before the last lead to the next round, the last one to the championship
                if (round < 4) {
                    AdHelper.logEvent("pt_round_" + round);
                    new PkAdvancedDialog(state).build(stage);
                } else {
                    AdHelper.logEvent("pt_champ");
                    new PkSuccessDialog(state).build(stage);
                }
            }
        });

        // A separate stage action shows an interstitial 0.9 s after the win, independent of the
        // effect callback.
        SequenceAction seq = Actions.sequence(Actions.delay(0.9F), Actions.run(new ShowInterstitialRunnable()));

        stage.addAction(seq);
    }

    @Override
    public LevelModel getLevelState() {
        return state;
    }

    @Override
    public void render(float delta) {
        if (state.started) {
            if (!state.paused) {
                if (!state.failed) {
                    // Time counts only when the round is started, not paused and not failed, and
                    // the level's seed is positive.
                    if (state.levelData.seed <= 0) {
                        return;
                    }
                    state.elapsedTime += delta;
                }
            }
        }
    }

    @Override
    public Stage getStage() {
        return this.stage;
    }

    @Override
    public boolean isInsideBoard(Vector2 stageCoords) {
        Vector2 local = boardHolder.stageToLocalCoordinates(stageCoords);
        // Strict comparisons leave the holder's edges outside the board, and the holder includes
        // the extra 60 px strip below centerGroup.
        if (local.x > 0 && local.x < this.boardHolder.getWidth()) {
            if (local.y > 0 && local.y < this.boardHolder.getHeight()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public BoosterPanel getBoosterPanel() {
        return boosterPanel;
    }

    @Override
    public BoardView getBoard() {
        // Callers that ask for the board receive the top view.
        return topView;
    }

    @Override
    public void flyStar(Vector2 position) {

    }

    /**
     * Stateless action that only requests an interstitial; onWin uses it in its delayed sequence.
     */
    public static final class ShowInterstitialRunnable implements Runnable {

        @Override
        public void run() {
            AdManager.showInterstitial();
        }
    }
}
