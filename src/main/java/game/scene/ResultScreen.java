package game.scene;

import app.cat.GameContext;
import app.cat.ResultHandler;
import app.core2.ViewHelper;
import app.dialog.PauseDialog;
import app.core2.GameLog;

/** The normal level's result dialogs and pause menu. */
public final class ResultScreen implements ResultHandler {
    public final GameContext context;

    public ResultScreen(GameContext context) {
        this.context = context;
    }

    @Override
    public void showWin() {
        // interim: TripleSuccessDialog is not in the build yet (its stars, lottery and ranking parts)
        GameLog.info("ResultScreen.showWin() - level " + context.getLevelState().levelNumber + " cleared");
    }

    @Override
    public void showFailed() {
        // interim: TripleFailDialog is not in the build yet
        GameLog.info("ResultScreen.showFailed() - level " + context.getLevelState().levelNumber + " failed");
    }

    @Override
    public void show() {
        showFailed();
    }

    /** Pauses the level while the menu shows; quit goes to the hub's Home page. */
    @Override
    public void openSettings() {
        context.getLevelState().paused = true;
        PauseDialog dialog = new PauseDialog();
        dialog.onResume = () -> context.getLevelState().paused = false;
        dialog.onQuit = () -> ViewHelper.X(0);
        dialog.build(context.getStage());
    }
}
