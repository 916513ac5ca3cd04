/*
 * Loads the shipped level files through headless libGDX file access and checks two level builders.
 * LevelFactory levels hold each element type a multiple of three times and cover exactly the basic
 * types over levels 1 to 3. Past the last file, they reuse the first level's layout.
 * TiledMapScaler gives level 1 a 120 time limit, and its scaleDown shrinks positive counts and
 * clears rewardC.
 */
package app.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import app.map.TiledMapScaler;
import cn.lorrolix.triple.entity.ElementData;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.ItemData;
import cn.lorrolix.triple.entity.LevelData;

import static org.junit.Assert.*;

public class LevelFactoryTest {

    @Test
    public void shippedLevelsHoldEveryGoodsTypeInThreesAndLaterLevelsReuseThem() {
        // Set only when no earlier test has set it, so Gdx.files.internal works without a running
        // application.
        if (Gdx.files == null) Gdx.files = new HeadlessFiles();
        Map<ElementType, Integer> all = new HashMap<>();
        for (int level = 1; level <= 3; level++) {
            LevelData data = new LevelFactory().createLevel(level);
            assertTrue(data.timeLimit > 0);
            Map<ElementType, Integer> counts = new HashMap<>();
            for (ItemData item : data.positions) {
                // Each element of each position is counted by its type, over this level only.
                for (ElementData e : item.elements) counts.merge(e.type, 1, Integer::sum);
            }
            // Every type in a level must come in threes, such as 3, 6 or 9 tiles.
            for (int n : counts.values()) assertEquals(0, n % 3);
            all.putAll(counts);
        }
        // The types seen over the three levels must equal the basic types exactly: every basic
        // type appears and no other type does.
        for (ElementType type : ElementType.values()) assertEquals(type.isBasic(), all.containsKey(type));

        // Counts consecutive level/N.tmx files from 1. Level files+1 has no file, so it must keep
        // its own id while repeating level 1's layout.
        int files = 1;
        while (Gdx.files.internal("level/" + (files + 1) + ".tmx").exists()) files++;
        LevelData first = new LevelFactory().createLevel(1), wrapped = new LevelFactory().createLevel(files + 1);
        assertEquals(files + 1, wrapped.levelId);
        assertEquals(first.positions.size(), wrapped.positions.size());
        assertEquals(first.positions.get(0).elements.get(0).type, wrapped.positions.get(0).elements.get(0).type);
    }

    @Test
    public void pkLevelsScalePositiveCountsBy07AndDropRewardC() {
        if (Gdx.files == null) Gdx.files = new HeadlessFiles();
        LevelData lv = new TiledMapScaler().createLevel(1);
        assertEquals(120, lv.timeLimit);
        lv.coverCount = 10;
        lv.goalB = 1;
        lv.moveLimit = -5;
        lv.rewardC = 4;
        new TiledMapScaler().scaleDown(null, lv);
        // 10 × 0.7 gives 7, and 1 × 0.7 comes out as 0.
        assertEquals(7, lv.coverCount);
        assertEquals(0, lv.goalB);
        // The negative moveLimit is left unchanged.
        assertEquals(-5, lv.moveLimit);
        // rewardC is expected to be 0 after scaling, whatever it held before.
        assertEquals(0, lv.rewardC);
    }
}
