package app.dialog;

import userscore.UserScoreCalculator;

/**
 * Deferred step that adds a matched player to the dialog's matchedPlayers when its head animation
 * finishes.
 */
public final class AddUserTask implements Runnable {
    public final PkMatchingDialog dialog;
    public final UserScoreCalculator user;

    public AddUserTask(PkMatchingDialog dialog, UserScoreCalculator user) {
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public final void run() {
        this.dialog.matchedPlayers.add(this.user);
    }
}
