package app.cat;

/** Shows a level's results and its pause menu. */
public interface ResultHandler {
    /**
     * This is shown once a level is won; showFailed is shown once a level is lost.
     */
    void showWin();

    void showFailed();

    /** After a time bomb. */
    void show();

    /** The pause menu. */
    void openSettings();
}
