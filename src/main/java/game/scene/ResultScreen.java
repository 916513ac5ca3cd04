package game.scene;

import app.cat.GameContext;
import app.cat.ResultHandler;
import app.core2.ViewHelper;
import app.dialog.PauseDialog;
import app.dialog.TripleFailDialog;
import app.dialog.TripleSuccessDialog;

/** The normal level's result dialogs and pause menu. */
public final class ResultScreen implements ResultHandler {
    public final GameContext context;

    public ResultScreen(GameContext context) {
        this.context = context;
    }

    @Override
    public void showWin() {
        new TripleSuccessDialog(context.getLevelState()).build(context.getStage());
    }

    @Override
    public void showFailed() {
        new TripleFailDialog(context).build(context.getStage());
    }

    @Override
    public void show() {
        // The generic result is the fail dialog.
        showFailed();
    }

    /** Pauses the level while the menu shows; quit goes to the hub's Home page. */
    @Override
    public void openSettings() {
        // Paused before the dialog is built; only onResume clears it.
        context.getLevelState().paused = true;
        PauseDialog dialog = new PauseDialog();
        dialog.onResume = () -> context.getLevelState().paused = false;
        // Page 0 of the hub is Home.
        dialog.onQuit = () -> ViewHelper.openMainScreen(0);
        dialog.build(context.getStage());
    }
}
