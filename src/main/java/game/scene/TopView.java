/*
 * Top bar of a level. It shows the level number and the remaining time, both as text and on a
 * progress bar, and runs the countdown sound for the last ten seconds. setup() must run before
 * update(), because update() reads the views that setup() binds. update() reads the shared level
 * state and can show the extra-time button or report time up to the holder. The countdown task
 * sits in a static field on PendingTaskHolder, so any leftover task is cancelled at setup and
 * again before a new one starts.
 */
package game.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Timer;

import autoplay.AutoPlayUtil;
import app.cat.BoardView;
import app.cat.GameContext;
import app.cat.LevelModel;
import app.cat.PendingTaskHolder;
import app.core2.ActorNamer;
import app.core2.TimeFormatter;
import app.handlers.RowViewHolder;
import app.actors.ProgressBar;

public class TopView extends Group implements BoardView {
    public RowViewHolder views;
    public final LevelModel state;
    public final GameContext holder;

    public TopView(GameContext holder) {
        this.holder = holder;
        this.state = holder.getLevelState();
    }

    public void bindUI() {
        ActorNamer.loadLayout(this, "topView");
    }

    @Override
    public final void stopCountdown() {
        this.state.countdownPlaying = false;
        if (PendingTaskHolder.countdownTask != null) {
            PendingTaskHolder.countdownTask.cancel();
            PendingTaskHolder.countdownTask = null;
        }
    }

    /**
     * The steps must run in order: layout, view binding, countdown reset and starting time. The
     * listeners come last because they need the bound views.
     */
    public final void setup() {
        bindUI();
        initUI();
        stopCountdown();
        showStartingTime();
        this.views.rowBg.addListener(new TopViewTapListener(this));
        this.views.levelLabel.addListener(new TopViewLongPressListener(this));
    }

    public final void showStartingTime() {
        int duration = this.state.levelData.timeLimit;
        ((ProgressBar) this.views.nameLabel).maxValue = duration;
        this.views.rankLabel.setText(TimeFormatter.format(duration * 1000));
    }

    public void update(float deltaTime) {
        float elapsedTime = this.state.elapsedTime;
        if (!this.state.timerStopped) {
            // Only whole seconds count. A 60-second limit with 50.7 s elapsed gives 50 elapsed and
            // 10 remaining, which is shown from 10000 ms.
            int elapsed = (int) elapsedTime;
            int remaining = this.state.levelData.timeLimit - elapsed;
            String timeText = TimeFormatter.format(remaining * 1000);
            this.views.rankLabel.setText(timeText);
            ((ProgressBar) this.views.nameLabel).setProgress(elapsed);
            // Stops the countdown if time has been added back above ten seconds.
            if (remaining > 10 && this.state.countdownPlaying) {
                stopCountdown();
            }
            if (remaining <= 20) {
                this.holder.showExtraButton();
            }
            // Ticks once per second during the last ten seconds.
            if (remaining <= 10 && !this.state.countdownPlaying && !AutoPlayUtil.enabled) {
                this.state.countdownPlaying = true;
                if (PendingTaskHolder.countdownTask != null) {
                    PendingTaskHolder.countdownTask.cancel();
                    PendingTaskHolder.countdownTask = null;
                }
                CountdownTask task = new CountdownTask(this);
                Timer.schedule(task, 0.0F, 1.0F);
                PendingTaskHolder.countdownTask = task;
            }
            // Time up is reported on every update while the remaining time is at or below zero and
            // the timer is running, unless autoplay is on.
            if (remaining <= 0 && !AutoPlayUtil.enabled) {
                this.holder.onTimeUp(0);
            }
        } else {
            // With the timer stopped, the head image takes the place of the time text and the
            // progress bar is emptied.
            this.views.headImg.setVisible(true);
            this.views.rankLabel.setVisible(false);
            ((ProgressBar) this.views.nameLabel).setProgress(0.0F);
        }
    }

    public void initUI() {
        this.views = new RowViewHolder(1);
        this.views.bindActors(this);
        this.views.levelLabel.setText("Lv. " + this.state.levelNumber);
        this.views.lightBg.setVisible(this.state.levelData.timeLimit > 0);
        this.views.crownImg.setVisible(this.state.levelData.targetScore > 0);
        if (this.state.specialMode != null) {
            this.views.iconImg.setVisible(false);
        }
    }
}
