/*
 * Wires one button to its group: a click hands the button to the group's selectButton, then, if
 * the button ends up in the on state, scales it to 110% over 0.05 seconds.
 */
package listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import cn.lorrolix.ui.actors.MultiStateButton;
import cn.lorrolix.ui.actors.MultiStateButtonGroup;

/**
 * Selects its button in the group when clicked; the selected one grows a little.
 */
public final class ButtonSelectListener extends ClickListener {
    public final MultiStateButtonGroup group;
    public final MultiStateButton button;

    public ButtonSelectListener(MultiStateButtonGroup group, MultiStateButton button) {
        this.group = group;
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        group.selectButton(button);
        // The state is read after selectButton has run, so the grow follows whatever state the
        // group has just set on this button.
        if (button.state == MultiStateButton.State.on) button.addAction(Actions.scaleTo(1.1f, 1.1f, 0.05f));
    }
}
