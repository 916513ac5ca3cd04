/*
 * Holds a level's settings as public mutable fields filled in from outside: layout, element lists
 * and per-cell contents, counts and limits, goals, rewards, star scores and a road grid. The
 * constructor only sets mode to normal and zeroes the combo, hint, undo and shuffle counts, which
 * Java already defaults to zero. containsCell is the one query and reads only cellContents.
 */
package cn.lorrolix.triple.entity;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;
import java.util.Map;

public final class LevelData {
    public String title;
    public String background;
    public List<ItemData> positions;
    public List<ElementData> elements;
    public Map<GridPoint2, List<ElementData>> cellContents;
    public List<List<ElementData>> elementRows;
    public List<ElementType> types;
    public List<ElementType> extraTypes;
    public int rowCount;
    public int columnCount;
    public int targetCount;
    public int moveLimit;
    public int stepLimit;
    public Map<String, Integer> elementCounts;
    public String musicName;
    public RoadGrid grid;
    public int seed;
    public int levelId;
    public int minCount;
    public int maxCount;
    public int spawnCount;
    public int coverCount;
    public int lockCount;
    public int bonusCount;
    public int goalA, goalB, goalC, goalD, goalE;
    public Map<Integer, Integer> weights;
    public LevelMode mode;       // 关卡模式，默认 normal
    public int comboCount;
    public int rewardA;
    public int rewardB;
    public int rewardC;
    public Map<Integer, Float> scores;
    public int starOneScore;
    public int starTwoScore;
    public int starThreeScore;
    public int hintCount;
    public int undoCount;
    public int shuffleCount;
    public int timeLimit;        // seconds
    public int targetScore;
    public List<List<ElementData>> groups;
    public Map<Integer, Integer> columnTargets;

    public LevelData() {
        mode = LevelMode.normal;
        comboCount = 0;
        hintCount = 0;
        undoCount = 0;
        shuffleCount = 0;
    }

    /**
     * Returns false when cellContents is null or empty; otherwise looks up a fresh GridPoint2
     * built from pos.x and pos.y, which works because GridPoint2 compares by value.
     */
    public final boolean containsCell(ItemData pos) {
        if (cellContents == null || cellContents.size() == 0) {
            return false;
        }
        return cellContents.containsKey(new GridPoint2(pos.x, pos.y));
    }
}
