/*
 * Plain holder of one icon image and nine group references, filled in and read by other code.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class GroupHolder {

    public Image iconImg;
    public Group
            firstGroup,
            secondGroup,
            thirdGroup,
            fourthGroup,
            fifthGroup,
            sixthGroup,
            seventhGroup,
            eighthGroup,
            ninthGroup;

    public GroupHolder() {}
}
