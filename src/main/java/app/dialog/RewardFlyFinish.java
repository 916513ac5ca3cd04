package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Half a second after the last point lands, runs the next step. */
public final class RewardFlyFinish implements Runnable {
    public final PkSuccessDialog dialog;
    public final Runnable next;

    public RewardFlyFinish(PkSuccessDialog dialog, Runnable next) {
        this.dialog = dialog;
        this.next = next;
    }

    @Override
    public void run() {
        // The delay is an action of the dialog, so it only counts down while the dialog acts on a
        // stage.
        dialog.addAction(Actions.delay(0.5f, Actions.run(next)));
    }
}
