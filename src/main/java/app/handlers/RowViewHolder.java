/*
 * Binds a row group's child actors to fields by name, with the naming scheme fixed at construction
 * by mode. Mode 0 fills a row of level, rank and name labels plus crown, head, icon and background
 * images. Any other mode reuses the same fields for a row holding a progress bar, two groups, two
 * images and a settings button, which is why several fields are typed as Actor.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class RowViewHolder {

    public Actor nameLabel;

    public Label levelLabel;
    public Label rankLabel;
    public Actor lightBg;

    public Actor iconImg;

    public Image crownImg;
    public Image headImg;

    public Actor rowBg;
    public final int mode;

    public RowViewHolder(int mode) {
        this.mode = mode;
    }

    /**
     * findActor returns null for a name it doesn't find, so a missing child leaves its field null
     * rather than failing.
     */
    public void bindActors(Group rowView) {

        switch (mode) {
            case 0:
                levelLabel = rowView.findActor("levelLabel");
                rankLabel = rowView.findActor("rankLabel");
                nameLabel = (Label) rowView.findActor("nameLabel");
                crownImg = rowView.findActor("crownImg");
                headImg = rowView.findActor("headImg");
                iconImg = (Image) rowView.findActor("iconImg");
                lightBg = (Image) rowView.findActor("lightBg");
                rowBg = (Image) rowView.findActor("rowBg");
                break;
            default:
                // In this mode field names don't match their contents: nameLabel holds a
                // ProgressBar, iconImg and lightBg hold groups, and rowBg holds an ImageButton. A
                // found actor of another type throws ClassCastException.
                nameLabel = (app.actors.ProgressBar) rowView.findActor("timeProgressBar");
                levelLabel = rowView.findActor("levelLabel");
                rankLabel = rowView.findActor("timeLabel");
                iconImg = (Group) rowView.findActor("levelGroup");
                lightBg = (Group) rowView.findActor("timeGroup");
                crownImg = rowView.findActor("iconHard");
                headImg = rowView.findActor("unlimited");
                rowBg = (ImageButton) rowView.findActor("setting");
                break;
        }
    }
}
