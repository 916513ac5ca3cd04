package cn.lorrolix.triple.entity;

/**
 * How often one level was played, won and lost.
 */
public class LevelResult {
    public int level;
    /**
     * Plain counters starting at zero; nothing here ties plays to the win and loss counts.
     */
    public int plays;
    public int successCount;
    public int failCount;
}
