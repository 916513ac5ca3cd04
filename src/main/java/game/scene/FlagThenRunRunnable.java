/*
 * Re-enables board input on the scene's model before running the optional callback, so the
 * callback already sees input allowed.
 */
package game.scene;

import app.scene.GameBoardScene;

public final class FlagThenRunRunnable implements Runnable {
    public final Runnable callback;
    public final GameBoardScene screen;

    public FlagThenRunRunnable(GameBoardScene screen, Runnable callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.screen.model.inputEnabled = true;
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
