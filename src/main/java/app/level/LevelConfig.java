/*
 * Plain mutable settings for a level: grid size, color count, names and target count.
 */
package app.level;

public final class LevelConfig
{
    public int colorCount;
    public int columns;
    public String name;
    public int rows;
    public String title;
    public int targetCount;
}
