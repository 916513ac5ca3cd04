/*
 * A dialog that announces a booster. bindUI loads its layout and fills the description text and
 * the icon from the BoosterType. bindListeners makes the OK button hide the dialog with its close
 * callback.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.core2.ActorNamer;
import app.core2.UiHelper;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.BaseDialog;

/** "New booster": shown on the level a booster unlocks at; OK closes it. */
public final class BoosterDialog extends BaseDialog {
    public final BoosterType type;

    public BoosterDialog(BoosterType type) {
        super(true);
        this.type = type;
    }

    @Override
    public void bindUI() {
        // The layout must be loaded first, because the desc and icon lookups below find actors
        // that it creates.
        ActorNamer.loadLayout(this, "ui/dialog/booster_dialog.xml");
        ((Label) findActor("desc")).setText(LorroLix.localization.getString(type.desc));
        ((Image) findActor("icon")).setDrawable(UiHelper.getDrawable(type.image));
    }

    @Override
    public void bindListeners() {
        bindClickListener(findActor("ok"), () -> hide(getCloseCallback()));
    }
}
