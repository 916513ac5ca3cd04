/*
 * Plain holder for a level item's two labels, two images and group.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class LevelItemHolder {

    public Label titleLabel, subLabel;

    public Image iconImg, checkImg;
    public Group group;

    public LevelItemHolder() {}
}
