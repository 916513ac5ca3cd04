/*
 * Decides whether to play a guide before continuing. If the current level is the next one to play,
 * input is enabled and that level's guide starts, with the callback run when the guide finishes.
 * Otherwise the callback runs at once. A null callback is skipped in both cases.
 */
package game.scene;

import app.core2.PreferencesUtil;
import app.ads.PlayerDataManager;
import guide.ui.GuideManager;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class CheckNextStageRunnable implements Runnable {
    public final Runnable callback;
    public final BaseGameScene owner;

    public CheckNextStageRunnable(BaseGameScene owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int currentLevel = this.owner.levelState.levelNumber;
        int nextLevel = PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "tripleLevels") + 1;
        // The next level is cleared levels + 1, capped at 1600. With 9 cleared, level 10 matches
        // and starts guide game_10. With 1700 cleared, the cap gives 1600.
        if (currentLevel == (nextLevel >= 1600 ? 1600 : nextLevel)) {
            this.owner.levelState.inputEnabled = true;
            GuideManager guideManager = GuideManager.getInstance();
            Group root = this.owner.stage.getRoot();
            Runnable onFinish = new Runnable() {
                @Override
                public final void run() {
                    if (CheckNextStageRunnable.this.callback != null) {
                        CheckNextStageRunnable.this.callback.run();
                    }
                }
            };
            int guideLevel = PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "tripleLevels") + 1;
            guideManager.startGuide("game_" + (guideLevel < 1600 ? guideLevel : 1600), root, onFinish);
            return;
        }
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
