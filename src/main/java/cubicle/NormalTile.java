/*
 * Builds a plain shelf: the base constructor creates the goods, then the layout loads before they
 * are added, with the front row on top.
 */
package cubicle;

import app.cat.GameContext;
import app.core2.ActorNamer;
import cn.lorrolix.triple.entity.ItemData;

/** The plain shelf (template "normalCubicle"). */
public class NormalTile extends BoardItem {
    public NormalTile(ItemData pos, GameContext game) {
        super(pos, game);
        ActorNamer.loadLayout(this, "normalCubicle");
        addElements();
    }

    public boolean isActive() {
        return true;
    }
}
