/*
 * Holds one level's live state: its tiles, move count and finished flag. The getTile lookup and
 * the countMatched tally both read the tiles list, and countMatched trusts the config's target
 * once the level is finished.
 */
package app.level;

import java.util.List;

public final class Board
{
    public LevelConfig config;
    public boolean finished;
    public int moves;
    public List<Tile> tiles;

    /**
     * Returns null when tiles is null or empty or has no tile of this type. With duplicate types,
     * the first tile in list order wins.
     */
    public final Tile getTile(int type)
    {
        if (tiles != null && !tiles.isEmpty())
        {
            for (Tile tile : tiles)
            {
                if (tile.type == type)
                {
                    return tile;
                }
            }
        }
        return null;
    }

    public final int countMatched()
    {
        if (finished)
        {
            return config.targetCount;
        }
        int count = 0;
        for (Tile tile : tiles)
        {
            if (tile.isMaxed())
            {
                count = count + 1;
            }
        }
        return count;
    }
}
