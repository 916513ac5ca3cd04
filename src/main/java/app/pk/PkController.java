package app.pk;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.cat.ResultHandler;
import app.core2.ViewHelper;
import app.dialog.PauseDialog;

/** The PK round's pause menu; PkScene shows the round's results itself. */
public final class PkController implements ResultHandler {
    public final PkGameState state;
    public final Stage stage;

    public PkController(PkScene scene) {
        this.state = scene.state;
        this.stage = scene.stage;
        // the neighbour ranking by PK score, for the result dialogs
        state.loadRanking();
    }

    /**
     * PkScene shows the results, so the win, failure and show hooks have nothing to do here.
     */
    @Override
    public void showWin() {
    }

    @Override
    public void showFailed() {
    }

    @Override
    public void show() {
    }

    /** Pauses the round while the menu shows; quit goes to the hub's Home page. */
    @Override
    public void openSettings() {
        // Set before the dialog opens so PkRoundTimer stops counting at once. Resume clears the
        // flag; quit leaves it set.
        state.paused = true;
        PauseDialog dialog = new PauseDialog();
        dialog.onResume = () -> state.paused = false;
        dialog.onQuit = () -> ViewHelper.openMainScreen(0);
        dialog.build(stage);
    }
}
