package cn.lorrolix.triple.entity;

import com.badlogic.gdx.math.GridPoint2;

/** A road cell: where its arrow points ("UP", "DOWN", "LEFT", "RIGHT") and the next cell. */
public final class RoadCell {
    public String direction;
    /**
     * Stored apart from direction; nothing here checks that next follows the arrow.
     */
    public GridPoint2 next;
}
