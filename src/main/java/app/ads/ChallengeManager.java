/*
 * Stores daily-challenge results in the data preferences, under keys built from a yyyyMM month and
 * a LevelMode. Each value is a comma list of levelIndex:times pairs. getItems parses such a list
 * into ChallengeItem objects and saveItems writes one back. isFinished counts completed items over
 * all modes against the number of days in the month. A second comma list holds pending achievement
 * keys.
 */
package app.ads;

import app.core2.PreferencesUtil;
import app.data.ChallengeItem;
import cn.lorrolix.triple.entity.LevelMode;
import com.badlogic.gdx.Preferences;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Daily-challenge progress in the game's data prefs: per month (yyyyMM) and mode the wins of each
 * day's level as "index:times,..."; the month is finished when every day of it is completed, in
 * whichever mode its level is.
 */
public final class ChallengeManager {
    private static ChallengeManager instance;
    public final Preferences preferences = PlayerDataManager.getInstance().dataPrefs;

    /**
     * synchronized, so two threads calling this first at the same moment still create only one
     * instance.
     */
    public static synchronized ChallengeManager getInstance() {
        if (instance == null) instance = new ChallengeManager();
        return instance;
    }

    public static String getFinishedKey(int month, LevelMode mode) {
        return "challenge_" + month + "_" + mode + "_finished";
    }

    public static String getItemKey(int month, LevelMode mode, int levelIndex) {
        return "challenge_" + month + "_" + mode + "_" + levelIndex;
    }

    public static ChallengeItem findItem(int levelIndex, List<ChallengeItem> items) {
        for (ChallengeItem item : items) if (item.levelIndex == levelIndex) return item;
        return null;
    }

    public List<ChallengeItem> getItems(int month, LevelMode mode) {
        List<ChallengeItem> items = new ArrayList<>();
        // A missing key reads as "", which split turns into one empty entry; the isEmpty check
        // skips it, so an unstored month gives an empty list. Example: "3:1,7:2" gives level 3
        // with times 1 and level 7 with times 2.
        for (String entry : PreferencesUtil.getString(preferences, "challenge_" + month + "_" + mode, "").split(",")) {
            if (entry.isEmpty()) continue;
            ChallengeItem item = new ChallengeItem();
            // An entry with no colon or a non-number throws, so the stored string must keep the
            // exact format that saveItems writes.
            item.levelIndex = Integer.parseInt(entry.split(":")[0]);
            item.times = Integer.parseInt(entry.split(":")[1]);
            items.add(item);
        }
        return items;
    }

    /** The month's items of every mode. */
    public List<ChallengeItem> getItems(int month) {
        List<ChallengeItem> items = new ArrayList<>();
        for (LevelMode mode : LevelMode.values()) items.addAll(getItems(month, mode));
        return items;
    }

    public void saveItems(int month, LevelMode mode, List<ChallengeItem> items) {
        StringBuilder value = new StringBuilder();
        // The comma goes only before the second and later items, so an empty list is stored as ""
        // and reads back empty.
        for (ChallengeItem item : items) value.append(value.length() > 0 ? "," : "").append(item.levelIndex).append(':').append(item.times);
        PreferencesUtil.putString(preferences, "challenge_" + month + "_" + mode, value.toString(), true);
    }

    public boolean isFinished(int month, LevelMode mode) {
        Calendar calendar = Calendar.getInstance();
        // month / 100 is the year and month % 100 - 1 is Calendar's zero-based month. For 202402
        // that is February 2024, so the completed items of all modes together must reach 29.
        calendar.set(month / 100, month % 100 - 1, 1);
        int done = 0;
        for (ChallengeItem item : getItems(month)) if (item.isCompleted()) done++;
        return done >= calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The item keys of challenge achievements not yet completed. */
    public List<String> getPendingKeys() {
        String value = PreferencesUtil.getString(preferences, "challenge_pending", "");
        // A new ArrayList is returned because Arrays.asList is fixed-size; this way the caller can
        // add or remove keys.
        return value.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(value.split(",")));
    }

    public void savePendingKeys(List<String> keys) {
        // Keys must not contain commas, because getPendingKeys splits on them.
        PreferencesUtil.putString(preferences, "challenge_pending", String.join(",", keys), true);
    }
}
