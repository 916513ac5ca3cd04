package game.scene;

/** After the start bonus's 30 s were added: the level start goes on. */
public final class Start30Action implements Runnable {
    public final BaseGameScene scene;
    public final Runnable next;

    public Start30Action(BaseGameScene scene, Runnable next) {
        this.scene = scene;
        this.next = next;
    }

    @Override
    public void run() {
        // Only hands on to next; the time was added before this runs.
        next.run();
    }
}
