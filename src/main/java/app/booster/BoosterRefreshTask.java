package app.booster;

/** After the Refresh shuffle: input back on, then the end check. */
public final class BoosterRefreshTask implements Runnable {
    public final BoosterController controller;
    public final Runnable next;

    public BoosterRefreshTask(BoosterController controller, Runnable next) {
        this.controller = controller;
        this.next = next;
    }

    @Override
    public void run() {
        // Input comes back before next, so the end check runs with input enabled.
        controller.levelState.inputEnabled = true;
        next.run();
    }
}
