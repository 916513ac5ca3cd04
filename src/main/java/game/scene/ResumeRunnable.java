/*
 * Marks the level timer as inactive and stopped, then runs the optional callback. TopView.update()
 * shows its stopped state while timerStopped is set.
 */
package game.scene;

public final class ResumeRunnable implements Runnable {
    public final Runnable callback;
    public final BaseGameScene owner;

    public ResumeRunnable(BaseGameScene owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.owner.levelState.timerActive = false;
        this.owner.levelState.timerStopped = true;
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
