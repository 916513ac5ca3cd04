package app.dialog;

import app.core2.ViewHelper;

/** After a win: a daily-challenge level goes back to the hub's daily page, any other plays the next level. */
public final class NextLevelRunnable implements Runnable {
    public final TripleSuccessDialog d;

    public NextLevelRunnable(TripleSuccessDialog d) {
        this.d = d;
    }

    @Override
    public void run() {
        // A non-null challengeLevel means a daily challenge, and page 2 is the daily page.
        // Otherwise winning level 7, for example, starts level 8.
        if (d.getLevel().challengeLevel != null) ViewHelper.openMainScreen(2);
        else ViewHelper.setCurrentLevel(d.getLevel().levelNumber + 1);
    }
}
