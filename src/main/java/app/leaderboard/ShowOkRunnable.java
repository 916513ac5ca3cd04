package app.leaderboard;

/** Runs head.showOk() as a step of the head's flip. */
public final class ShowOkRunnable implements Runnable {
    public final PlayerHead head;

    public ShowOkRunnable(PlayerHead head) {
        this.head = head;
    }

    @Override
    public void run() {
        head.showOk();
    }
}
