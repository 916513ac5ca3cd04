package app.cat;

import com.badlogic.gdx.utils.Timer;

/**
 * The level's countdown tick task, kept so that a screen change can cancel it.
 */
public final class PendingTaskHolder {
    /**
     * It is static, so only one countdown is held; setting a new task drops the old reference.
     */
    public static Timer.Task countdownTask;
}
