package app.dialog;

/** Closes the matching dialog once the load-failed dialog is closed. */
public final class MatchCloseCallback implements Runnable {
    public final PkMatchingDialog dialog;

    public MatchCloseCallback(PkMatchingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // hide is given no follow-up runnable.
        dialog.hide(null);
    }
}
