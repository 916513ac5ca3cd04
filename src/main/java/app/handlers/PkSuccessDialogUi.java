/*
 * Holds the PK success dialog's actors as public fields with no binding of its own, so each field
 * is null until code outside this class assigns it.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.actors.ActionButton;
import app.actors.ButtonActor;

/** The actors of ui/dialog/pk_success_dialog.xml that PkSuccessDialog uses. */
public final class PkSuccessDialogUi {
    public Label rewardStartLabel;
    public Group bottomGroup, failGroup, infoGroup, rankingGroup, topGroup;
    public ActionButton watchAd;
    public Image rank, star;
    public ImageButton close;
    public ButtonActor next;
}
