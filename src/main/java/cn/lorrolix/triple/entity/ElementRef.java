/*
 * Holds a board item, an index and a flag as final fields, set once in the constructor.
 */
package cn.lorrolix.triple.entity;

import cubicle.BoardItem;

public final class ElementRef {
    public final BoardItem target;
    public final int index;
    public final boolean flagged;

    public ElementRef(BoardItem target, int index, boolean flagged) {
        this.target = target;
        this.index = index;
        this.flagged = flagged;
    }
}
