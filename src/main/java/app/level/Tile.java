/*
 * Tile with a type, count and stage. It counts as maxed once stage reaches 5.
 */
package app.level;

public final class Tile
{
    public int count;
    public int stage;
    public int type;

    public final boolean isMaxed()
    {
        return stage >= 5;
    }
}
