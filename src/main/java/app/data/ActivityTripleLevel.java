package app.data;

import cn.lorrolix.triple.entity.LevelMode;

/** The daily-challenge level a LevelModel plays: month (yyyyMM), mode and the day's index. */
public final class ActivityTripleLevel {
    /**
     * Plain mutable fields; nothing checks month or levelIndex.
     */
    public int month, levelIndex;
    public LevelMode levelMode;
}
