package cubicle;

import anim.SpinePair;
import app.actors.SpineActor;
import app.cat.GameContext;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ItemData;

/** A queue shelf: goods in one line, slots 0-2 in view, the rest behind (TurnStepHandler's mode 0); no level has one yet. */
public abstract class ColumnItem extends BoardItem {
    public SpineActor indicator;
    public SpinePair spines;

    /**
     * The base constructor creates the goods but leaves them off the shelf until addElements runs.
     */
    public ColumnItem(ItemData pos, GameContext game) {
        super(pos, game);
    }

    /** The front goods item leaves the line. */
    public abstract void releaseElement(ElementActor e);
}
