package app.cat;

/** Opens the box: the goods item shows and drops are taken again. */
public final class BoxOpenCallback implements Runnable {
    public final BoxOverlay box;

    public BoxOpenCallback(BoxOverlay box) {
        this.box = box;
    }

    @Override
    public void run() {
        // The overlay is cleared first, so the item draws itself again before drops are
        // re-enabled.
        box.element.boxOverlay = null;
        box.element.model.enabled = true;
    }
}
