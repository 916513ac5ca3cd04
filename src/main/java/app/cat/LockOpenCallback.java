package app.cat;

/** Takes the lock off its goods item. */
public final class LockOpenCallback implements Runnable {
    public final LockOverlay lock;

    public LockOpenCallback(LockOverlay lock) {
        this.lock = lock;
    }

    @Override
    public void run() {
        // Only the item's reference is cleared; the overlay's animation is left as it is.
        lock.element.lock = null;
    }
}
