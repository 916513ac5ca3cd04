/*
 * Timer task that plays the countdown sound each time it fires. TopView schedules it once per
 * second during the last ten seconds.
 */
package game.scene;

import app.core2.SoundPlayer;

import com.badlogic.gdx.utils.Timer;

public final class CountdownTask extends Timer.Task {
    public final TopView topView;

    public CountdownTask(TopView topView) {
        this.topView = topView;
    }

    @Override
    public final void run() {
        SoundPlayer.playSound("common/sound.count.down");
    }
}
