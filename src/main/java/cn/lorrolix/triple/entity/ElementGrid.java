package cn.lorrolix.triple.entity;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.Map;

/** 以格点为键的图元节点网格. */
public final class ElementGrid {
    public int rows = 6, cols = 3, layers = 3;
    public GridPoint2 start, end;
    public ArrayList items;
    public Map<GridPoint2, CubicleNode> cellsByPosition;
    /**
     * Linear scan that matches a node's own position, not the map key, and returns that key; null
     * if none matches.
     */
    public final GridPoint2 findPositionOf(GridPoint2 target) {
        for (GridPoint2 key : cellsByPosition.keySet()) {
            CubicleNode node = cellsByPosition.get(key);
            GridPoint2 pos = node.position;
            if (pos.x == target.x && pos.y == target.y) {
                return key;
            }
        }
        return null;
    }
    /**
     * Same scan as findPositionOf but returns the node; null if no node's position matches.
     */
    public final CubicleNode findElementAt(GridPoint2 position) {
        for (GridPoint2 key : cellsByPosition.keySet()) {
            CubicleNode node = cellsByPosition.get(key);
            GridPoint2 pos = node.position;
            if (pos.x == position.x && pos.y == position.y) {
                return node;
            }
        }
        return null;
    }
}
