/*
 * Dialog for choosing a profile picture from the game's list of head images. initProperties loads
 * the saved player and remembers its current picture. initUI builds one 90 by 90 image per name in
 * a grid inside a vertically scrolling pane. bindListeners needs headItems already filled by
 * initUI and wires the items and the OK button. Tapping an item records its name and moves the
 * selection frame onto it. OK saves a changed choice locally and, for a logged-in player, also
 * sends it to the user service, then hides the dialog.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

import app.actors.ButtonActor;
import app.ads.PlayerDataManager;
import app.core2.ActorNamer;
import app.core2.GameLog;
import app.core2.SoundPlayer;
import app.core2.UiHelper;
import app.layout.HeadDialogLayout;
import app.level.Player;
import api.ApiConfig;
import app.util.LayoutUtil;

public final class SelectHeadDialog extends BaseDialog {
    /**
     * Head images, each named by its file name so that the name also serves as the selection key.
     */
    public ArrayList headItems;
    public final HeadDialogLayout layout = new HeadDialogLayout(1);
    /**
     * The picture at opening time; OK compares against it so an unchanged choice is not saved.
     */
    public String initialHeadPic;
    public Runnable hideCallback;
    /**
     * Stays null until an item is tapped, and then OK saves nothing.
     */
    public String selectedHeadPic;
    public Player profile;

    @Override
    public final void bindListeners() {
        ((ButtonActor) this.layout.okButton).addListener(new ClickListener(){

            @Override
            public final void clicked(InputEvent inputEvent, float f, float f2) {
                SoundPlayer.playSound("common/sound.button.click");
                if (SelectHeadDialog.this.selectedHeadPic != null && !SelectHeadDialog.this.selectedHeadPic.equals(SelectHeadDialog.this.initialHeadPic)) {
                    SelectHeadDialog.this.profile.user.setHeadPicFileName(SelectHeadDialog.this.selectedHeadPic);
                    PlayerDataManager.getInstance().saveGameState(SelectHeadDialog.this.profile);
                    if (PlayerDataManager.getInstance().isLoggedIn()) {
                        // The state is reloaded after saving so that the server receives what was
                        // stored.
                        Player player = PlayerDataManager.getInstance().loadGameState();
                        SocializeUser socializeUser = new SocializeUser();
                        socializeUser.setId(player.user.getId());
                        socializeUser.setHeadPicFileName(player.user.getHeadPicFileName());
                        // With a null callback no reply is handled, and the local change stands
                        // either way.
                        ApiConfig.userService.updateUser(socializeUser, null);
                        GameLog.debug("submitHeadImage() - headName=" + player.user.getHeadPicFileName());
                    }
                }
                // The dialog hides on every OK click, whether or not the picture changed.
                SelectHeadDialog.this.hide(SelectHeadDialog.this.hideCallback);
            }
        });
        for (final Actor actor : (ArrayList<Actor>) this.headItems) {
            actor.addListener(new ClickListener(){

                @Override
                public final void clicked(InputEvent inputEvent, float f, float f2) {
                    SoundPlayer.playSound("common/sound.button.click");
                    // The name is looked up again in the dialog tree, and the frame only moves
                    // when a matching actor is found.
                    SelectHeadDialog.this.selectedHeadPic = actor.getName();
                    Actor headActor = null;
                    if (SelectHeadDialog.this.selectedHeadPic != null) {
                        headActor = SelectHeadDialog.this.findActor(SelectHeadDialog.this.selectedHeadPic);
                    }
                    if (headActor != null) {
                        ((Image)SelectHeadDialog.this.layout.selectionFrame).setVisible(true);
                        // The head's origin is converted to dialog coordinates and the frame is
                        // offset by (40, -5), so a head at (100, 200) puts the frame at (140,
                        // 195).
                        Vector2 vector2 = headActor.localToAscendantCoordinates(SelectHeadDialog.this, new Vector2(0.0f, 0.0f));
                        ((Image)SelectHeadDialog.this.layout.selectionFrame).setPosition(vector2.x + 40.0f, vector2.y - 5.0f);
                    }
                }
            });
        }
    }

    public SelectHeadDialog() {
        super(true);
    }

    @Override
    public final void bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/select_head_dialog.xml");
    }

    @Override
    public final void initProperties() {
        this.headItems = new ArrayList();
        this.profile = PlayerDataManager.getInstance().loadGameState();
        this.initialHeadPic = this.profile.user.getHeadPicFileName();
    }

    @Override
    public final void initUI() {
        this.layout.bindActors(this);
        ArrayList arrayList = PlayerDataManager.getHeadPicNames();
        Group group = new Group();
        for (String headName : (ArrayList<String>) arrayList) {
            Actor actor = UiHelper.createImage("common/" + headName);
            actor.setSize(90.0f, 90.0f);
            actor.setName(headName);
            this.headItems.add(actor);
        }
        // Five per row with spacing values 15 and 30; the pane below takes the group's width and
        // the content group's height.
        LayoutUtil.arrange(group, 5, 15.0f, 30.0f, (Actor[]) this.headItems.toArray(new Actor[0]));
        ScrollPane scrollPane = new ScrollPane(group);
        scrollPane.setSize(group.getWidth(), ((Group)this.layout.contentGroup).getHeight());
        // Horizontal scrolling is off and vertical is on, so only a grid taller than the pane
        // scrolls.
        scrollPane.setScrollingDisabled(true, false);
        ((Group)this.layout.contentGroup).addActor(scrollPane);
        UiHelper.prepare(scrollPane);
    }

}
