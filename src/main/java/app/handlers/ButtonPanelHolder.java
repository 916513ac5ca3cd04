/*
 * Plain holder of public references to a panel's button-state actor, three image buttons, two
 * labels and three groups; it has no behavior.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ButtonPanelHolder {

    public app.actors.ButtonActor stateHelper;

    public ImageButton okButton, cancelButton, closeButton;

    public Label titleLabel, subLabel;

    public Group topGroup, middleGroup, bottomGroup;

    public ButtonPanelHolder() {}
}
