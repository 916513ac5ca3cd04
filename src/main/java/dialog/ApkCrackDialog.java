package dialog;

import app.core2.ActorNamer;
import cn.lorrolix.frame.BaseDialog;

/**
 * Tells the player that this copy of the game was tampered with; nothing opens it.
 */
public final class ApkCrackDialog extends BaseDialog {

    @Override
    public void bindUI() {
        // The dialog's actors all come from this layout file.
        ActorNamer.loadLayout(this, "ui/dialog/apk_crack_dialog.xml");
    }
}
