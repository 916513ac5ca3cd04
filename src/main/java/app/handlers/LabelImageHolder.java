/*
 * Plain holder for a selection-background image and a number label.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class LabelImageHolder {

    public Image currSelectBg;
    public Label numLabel;

    public LabelImageHolder() {}
}
