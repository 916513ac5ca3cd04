package app.timer;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Timer;

import app.leaderboard.RankPanel;
import app.pk.PkGameState;
import app.round.PkRoundTimer;
import userscore.UserScoreCalculator;

/**
 * A rival's play, simulated here (the server only says who the rivals are): every 2 to 6 s the
 * rival clears one more set of three; with all sets of the board cleared it has finished the round.
 */
public final class CountdownTimer extends Timer.Task {
    /**
     * start() does not set this. run() returns at once while it is false, so it must be set before
     * the first step fires.
     */
    public boolean running;
    public final RankPanel panel;
    private long startTime;

    public CountdownTimer(RankPanel panel) {
        this.panel = panel;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        // The first step comes in 2 to 6 s. startTime gives the finishing time in whole seconds.
        Timer.schedule(this, MathUtils.random(2f, 6f));
    }

    @Override
    public void run() {
        PkGameState state = panel.context.state;
        // the round may already be over, and only so many players go through it
        if (!running || state.failed || state.selectedIds.size() >= app.map.PkRules.getCapacity(state.round)) return;
        UserScoreCalculator info = panel.info;
        info.level++;
        // The rival finishes once its cleared sets reach the player's starting sets; with 10 sets,
        // that is the tenth step.
        if (info.level >= ((PkRoundTimer) panel.context.boardView.timer).sets) {
            info.timed = true;
            info.elapsed = (int) ((System.currentTimeMillis() - startTime) / 1000);
            state.selectedIds.add(info);
            panel.context.topView.refresh();
        } else {
            // Not finished yet, so the task schedules its next step another 2 to 6 s out.
            Timer.schedule(this, MathUtils.random(2f, 6f));
        }
        panel.context.rankPanel.sortAndAnimate();
    }
}
