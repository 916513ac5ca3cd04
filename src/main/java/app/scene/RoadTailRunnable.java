/*
 * Callback that recomputes the scene's empty road tail length, then runs the follow-up action if
 * one was given.
 */
package app.scene;

public final class RoadTailRunnable implements Runnable {
    public final GameBoardScene scene;
    public final Runnable onDone;

    public RoadTailRunnable(GameBoardScene gameBoardScene, Runnable flyDoneAction) {
        this.scene = gameBoardScene;
        this.onDone = flyDoneAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.scene.measureRoadTail();
        Runnable runnable = this.onDone;
        if (runnable != null) {
            runnable.run();
        }
    }
}
