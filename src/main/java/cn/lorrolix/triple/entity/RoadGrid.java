package cn.lorrolix.triple.entity;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.Map;

/** 以格点为键的图元节点网格. */
public final class RoadGrid {
    /**
     * Defaults of 6 rows, 3 columns and 3 layers hold until a level sets its own.
     */
    public int rows = 6, columns = 3, layers = 3;
    public GridPoint2 start, end;
    public ArrayList<GridPoint2> items;
    public Map<GridPoint2, RoadCell> cellsByPosition;
    /**
     * Linear scan for the node whose next cell is target, returning its key (the cell before
     * target); null if none matches.
     */
    public final GridPoint2 findPositionBefore(GridPoint2 target) {
        for (GridPoint2 key : cellsByPosition.keySet()) {
            RoadCell node = cellsByPosition.get(key);
            GridPoint2 pos = node.next;
            // Compares coordinates, so a separate GridPoint2 at the same cell matches. If several
            // cells lead to target, the map's iteration order decides which is returned.
            if (pos.x == target.x && pos.y == target.y) {
                return key;
            }
        }
        return null;
    }
    /**
     * Same scan as findPositionBefore but returns the node; null if no node's next cell matches.
     */
    public final RoadCell findCellBefore(GridPoint2 position) {
        for (GridPoint2 key : cellsByPosition.keySet()) {
            RoadCell node = cellsByPosition.get(key);
            GridPoint2 pos = node.next;
            // Same rule as findPositionBefore; this returns the predecessor's cell, not its key.
            if (pos.x == position.x && pos.y == position.y) {
                return node;
            }
        }
        return null;
    }
}
