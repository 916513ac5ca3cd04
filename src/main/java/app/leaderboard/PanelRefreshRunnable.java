package app.leaderboard;

/** Runs head.refresh() as a step of the head's flip. */
public final class PanelRefreshRunnable implements Runnable {
    public final PlayerHead head;

    public PanelRefreshRunnable(PlayerHead head) {
        this.head = head;
    }

    @Override
    public void run() {
        // head.info must be bound by then, or refresh throws NullPointerException.
        head.refresh();
    }
}
