package app.dialog;

import app.core2.ActorNamer;
import cn.lorrolix.frame.BaseDialog;

/** "Loading failed, check the network": its close button runs the close callback. */
public final class LoadFailedDialog extends BaseDialog {
    public LoadFailedDialog() {
        super(true);
    }

    @Override
    public void bindUI() {
        // All actors come from the layout file; this class adds no listeners.
        ActorNamer.loadLayout(this, "ui/dialog/load_failed_dialog.xml");
    }
}
