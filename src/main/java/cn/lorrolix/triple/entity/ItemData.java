package cn.lorrolix.triple.entity;

import java.util.ArrayList;
import java.util.List;

/** One shelf (cubicle) of a level: its grid cell, its goods and its overlays. */
public final class ItemData {
    public int x, y;
    /** The value of layer "cubicle": normal, staticTarget or movableTarget. */
    public String kind;
    /** A movable target's goods type (layer "target"). */
    public ElementType target;
    /**
     * Starts empty, so a shelf without goods has an empty list, not null.
     */
    public List<ElementData> elements = new ArrayList<>();
    public Object shield;
    public String switchType;
    public boolean covered;
    public boolean hidden;
}
