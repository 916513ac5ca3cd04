package game.scene;

public final class BoosterItemRunnable implements Runnable {
    public final BoosterPanel.BoosterItem item;

    public BoosterItemRunnable(BoosterPanel.BoosterItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        this.item.getPanel().screen.getControl().controller.checkEnd();
    }
}
