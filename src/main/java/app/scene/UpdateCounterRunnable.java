/*
 * Callback used between rewind steps. It sets the start counter's label to the current number of
 * pending pieces, then runs the next step if there is one.
 */
package app.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import cubicle.RoadStartCubicle;

public final class UpdateCounterRunnable implements Runnable {
    public final GameBoardScene scene;
    public final Runnable onDone;

    public UpdateCounterRunnable(GameBoardScene gameBoardScene, Runnable runnable) {
        this.scene = gameBoardScene;
        this.onDone = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GameBoardScene gameBoardScene = this.scene;
        RoadStartCubicle counterView = gameBoardScene.counterView;
        // The count is read when the callback runs, so it includes any piece returned to pending
        // during the step that just ended.
        int size = gameBoardScene.model.pendingPieces.size();
        ((Label) counterView.widgets.numLabel).setText(size);
        Runnable runnable = this.onDone;
        if (runnable != null) {
            runnable.run();
        }
    }
}
