/*
 * Base scene2d group that holds the game context and an IconLabelWidgets counter created in the
 * constructor.
 */
package ui.base;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.handlers.IconLabelWidgets;

import app.core.GameContext;

public class PanelBase extends Group {
    public final IconLabelWidgets counter;
    public final GameContext context;

    public PanelBase(GameContext context) {
        this.counter = new IconLabelWidgets(1);
        this.context = context;
    }
}
