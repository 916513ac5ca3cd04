/*
 * Holds the fail dialog's actors as public fields and has no bind method, so each field stays null
 * until code outside this class assigns it.
 */
package app.handlers;

import app.actors.ActionButton;
import app.actors.ButtonActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The actors of ui/dialog/triple_fail_dialog.xml, each named after its actor. */
public final class FailDialogUi {
    public Label levelLabel;
    public Group addTimeGroup, vipGroup;
    public ActionButton revive, vip, watchAd;
    public ImageButton close;
    public ButtonActor retry;
}
