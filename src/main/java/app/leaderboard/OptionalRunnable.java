package app.leaderboard;

/** Runs the task when there is one. */
public final class OptionalRunnable implements Runnable {
    public final Runnable task;

    public OptionalRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A null task makes run do nothing instead of throwing.
        if (task != null) task.run();
    }
}
