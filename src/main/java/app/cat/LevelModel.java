package app.cat;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import app.data.ActivityTripleLevel;
import cn.lorrolix.restful.entity.UserRankingInfo;
import cn.lorrolix.triple.entity.LevelData;
import cubicle.BoardItem;

/** The state of a level being played. */
public class LevelModel {
    public final LevelData levelData;
    public final int levelNumber;
    public boolean started, paused, finished, enabled = true, inputEnabled, boardChanged, countdownPlaying,
            timerStopped, timerActive, dialogShown, boosterInUse, autoPlayTriggered;
    /** Seconds played; bonus time winds it back. */
    public float elapsedTime;
    public long lastComboTime;
    public int comboCount, extraTimeCount, continueTimes, rewardStars;
    public float effectScale = 1;
    public Object specialMode;
    public UserRankingInfo rankingInfo;
    public ActivityTripleLevel challengeLevel;
    public final List<BoardItem> boardItems = new ArrayList<>();
    /** Hints waiting for MatchHintHandler. */
    public final List<Vector2> hintPositions = new ArrayList<>();

    public LevelModel(LevelData levelData) {
        this.levelData = levelData;
        this.levelNumber = levelData.levelId;
    }
}
