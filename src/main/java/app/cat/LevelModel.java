package app.cat;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import app.data.ActivityTripleLevel;
import cn.lorrolix.restful.entity.UserRankingInfo;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.LevelData;
import cubicle.BoardItem;

/** The state of a level being played. */
public class LevelModel {
    public final LevelData levelData;
    public final int levelNumber;
    /**
     * enabled starts true; every other flag starts false.
     */
    public boolean started, paused, finished, enabled = true, inputEnabled, boardChanged, countdownPlaying,
            timerStopped, timerActive, dialogShown, boosterInUse, autoPlayTriggered, promptPending;
    /** Seconds played; bonus time winds it back. */
    public float elapsedTime;
    public long lastComboTime;
    public int comboCount, extraTimeCount, continueTimes, rewardStars;
    public float effectScale = 1;
    public Object specialMode;
    public UserRankingInfo rankingInfo;
    public ActivityTripleLevel challengeLevel;
    public final List<BoardItem> boardItems = new ArrayList<>();
    /** Road: the shelves waiting at the start counter; those on the road are the board's shelves. */
    public final List<BoardItem> pendingPieces = new ArrayList<>(), matchedPieces = boardItems;
    public int roadTailBlank;
    /** A match pops the level's next balloon (BalloonPopAction); bombs fly from these stage points (FlyItemsAction). */
    public boolean balloonReady;
    public final List<Vector2> flyPoints = new ArrayList<>();
    /** Road: the board's size in cells and the window of it in view (3 columns, 6 rows). */
    public int width, height, startX, endX = 3, startY, endY = 6;
    /** Hints waiting for MatchHintHandler. */
    public final List<Vector2> hintPositions = new ArrayList<>();
    /** A goods item of each of these types leaves the shelves when one is free (crystal balls, CrystalCheckHandler). */
    public final ArrayList<ElementType> needRemovedElementTypes = new ArrayList<>();

    public LevelModel(LevelData levelData) {
        this.levelData = levelData;
        // The number is fixed from levelData.levelId when the model is created.
        this.levelNumber = levelData.levelId;
    }

    /** The road shelf on the cell, or null. */
    public BoardItem pieceAt(int x, int y) {
        // This is a linear search; if two pieces share a cell, the first in the list wins.
        for (BoardItem b : matchedPieces) if (b.gridX == x && b.gridY == y) return b;
        return null;
    }
}
