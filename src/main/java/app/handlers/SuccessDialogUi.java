/*
 * Holds the level success dialog's actors as public fields named after their layout actors. It
 * binds nothing itself, so each field is null until code outside this class assigns it.
 */
package app.handlers;

import app.actors.ActionButton;
import app.actors.ButtonActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The actors of ui/dialog/triple_success_dialog.xml, each named after its actor. */
public final class SuccessDialogUi {
    public Label levelLabel, rewardStartLabel;
    public Group bottomGroup, infoGroup, levelGroup, lotteryGroup, rankingGroup, topGroup;
    public ActionButton watchAd;
    public Image cursor, n1, n2, n3, n4, n5, rank, star;
    public ImageButton close;
    public ButtonActor next;
}
