package app.leaderboard;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core2.ActorNamer;
import app.core2.UiHelper;
import userscore.UserScoreCalculator;

/** A player's slot in the PK matching grid: an unknown head until the player is shown (template "pkHead"). */
public class PlayerHead extends Group {
    public UserScoreCalculator info;

    public PlayerHead() {
        ActorNamer.loadLayout(this, "pkHead");
        // The origin is set after the template gives the group its size, so scaling and rotation
        // turn about the middle.
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void bindInfo(UserScoreCalculator info) {
        this.info = info;
    }

    /** Shows the bound player's head and name. */
    public void refresh() {
        // A null picture name, or one with no drawable under common/, falls back to
        // common/head_undefine.
        String head = info.user.getHeadPicFileName();
        ((Image) findActor("headImg")).setDrawable(UiHelper.getDrawable(head != null && UiHelper.hasDrawable("common/" + head) ? "common/" + head : "common/head_undefine"));
        ((Label) findActor("nameLabel")).setText(info.user.getDisplayName());
    }

    public void showOk() {
        // The template must hold an actor named okImg, or this throws NullPointerException.
        findActor("okImg").setVisible(true);
    }
}
