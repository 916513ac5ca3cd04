/*
 * Looks up two images by actor name inside a group, with the names chosen by the mode fixed at
 * construction. Mode 0 binds headFrame and headImg; any other mode binds off and on.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ImagePairHolder {

    public Image frameImg;
    public Image contentImg;
    public final int mode;

    public ImagePairHolder(int mode) {
        this.mode = mode;
    }

    public void bindActors(Group button) {
        switch (mode) {
            case 0:
                frameImg = button.findActor("headFrame");
                contentImg = button.findActor("headImg");
                break;
            default:
                frameImg = button.findActor("off");
                contentImg = button.findActor("on");
                break;
        }
    }
}
