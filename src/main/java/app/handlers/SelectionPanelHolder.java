/*
 * Binds the child actors of one of three panel layouts to a single set of fields, looking each one
 * up by name. Mode 0 binds a name label, off and on groups, a head frame and image, and a "no"
 * image. Mode 1 binds five named groups and a "new" image. Any other mode binds music, quit and
 * sound groups, two switch images and a close button. A name that isn't found leaves its field
 * null.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Holds the actors of one of several panels, chosen by mode.
 */
public final class SelectionPanelHolder {

    public Group groupOne, groupTwo;
    public Image imageOne;
    public Actor groupThree;
    public Actor imageTwo;
    public Actor buttonClose;

    public final int mode;

    /**
     * Constructor with mode
     *
     * @param mode which panel's actors to bind
     */
    public SelectionPanelHolder(int mode) {
        this.mode = mode;
    }

    /**
     * Bind actors based on mode
     */
    public void bindActors(Group panel) {
        switch (mode) {
            case 0:
                // Here groupThree receives a Label and buttonClose an Image, so callers must not
                // assume the field names describe the types.
                groupThree = (Label) panel.findActor("nameLabel");
                groupOne = panel.findActor("offGroup");
                groupTwo = panel.findActor("onGroup");
                imageOne = panel.findActor("headFrame");
                imageTwo = (Image) panel.findActor("headImg");
                buttonClose = (Image) panel.findActor("no");
                break;

            case 1:
                groupOne = panel.findActor("blastPenguin");
                groupTwo = panel.findActor("bubblePenguin");
                // In this mode groupThree, imageTwo and buttonClose all receive groups.
                groupThree = (Group) panel.findActor("linkPenguin");
                imageTwo = (Group) panel.findActor("puzzlePenguin");
                buttonClose = (Group) panel.findActor("tilePenguin");
                imageOne = panel.findActor("new");
                break;

            default:
                groupOne = panel.findActor("music");
                groupTwo = panel.findActor("quit");
                groupThree = (Group) panel.findActor("sound");
                imageOne = panel.findActor("switchMusic");
                imageTwo = (Image) panel.findActor("switchSound");
                // Only this mode stores an ImageButton in buttonClose.
                buttonClose = (ImageButton) panel.findActor("close");
                break;
        }
    }
}
