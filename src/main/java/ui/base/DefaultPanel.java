/*
 * Concrete PanelBase with no extra behaviour, used where a plain panel is enough.
 */
package ui.base;

import app.core.GameContext;

public final class DefaultPanel extends PanelBase{
    public DefaultPanel(GameContext context) {
        super(context);
    }
}
