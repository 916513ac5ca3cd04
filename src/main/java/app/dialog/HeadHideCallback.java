package app.dialog;

/**
 * Run when the head picker closes: the settings show the head now kept.
 */
public final class HeadHideCallback implements Runnable {
    public final SettingDialog dialog;

    public HeadHideCallback(SettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Both steps run on every close, whether or not the head changed.
        dialog.refresh();
        dialog.loadHeadPic();
    }
}
