package dialog;

import app.core2.ActorNamer;
import cn.lorrolix.frame.BaseDialog;

/**
 * Asks the player to accept the privacy policy and terms of use; nothing opens it.
 */
public final class ConsentDialog extends BaseDialog {

    @Override
    public void bindUI() {
        // The dialog's actors all come from this layout file.
        ActorNamer.loadLayout(this, "ui/dialog/consent_dialog.xml");
    }
}
