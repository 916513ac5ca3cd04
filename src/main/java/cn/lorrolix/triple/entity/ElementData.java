package cn.lorrolix.triple.entity;

/** One goods item: its type, depth row and slot column (0..2) on its shelf; target shelves set slot and count. */
public final class ElementData {
    public ElementType type;
    /**
     * Row 0 is the front; the autoplay only moves goods whose row is 0.
     */
    public int row;
    public int column;
    public int slot;
    public int count;
    /** Its obstacle (layer o<row><column>): lock, covering, timeBomb<moves> or bomb. */
    public String overlay;
}
