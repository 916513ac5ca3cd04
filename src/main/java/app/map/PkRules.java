package app.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonReader;

import java.util.ArrayList;

/** The party's four rounds, from data/pk_rules.json: the level of each round and how many players go through it. */
public final class PkRules {
    public static PkRules instance;
    private final ArrayList<Integer> levelIds = new ArrayList<>();
    /**
     * This list is static, unlike levelIds, so getCapacity reads whatever the last load on any
     * instance filled in.
     */
    private static final ArrayList<Integer> capacities = new ArrayList<>();

    public void load() {
        JsonValue rules = new JsonReader().parse(Gdx.files.internal("data/pk_rules.json"));
        // Cleared first, so a second load replaces the lists instead of appending to them.
        levelIds.clear();
        capacities.clear();
        for (JsonValue round : rules.get("rounds")) {
            levelIds.add(round.getInt("level"));
            capacities.add(round.getInt("capacity"));
        }
    }

    /** Index round - 1. */
    public ArrayList<Integer> getLevelIds() {
        return levelIds;
    }

    /** The players who finish round n before the board closes; the rules must be loaded. */
    public static int getCapacity(int round) {
        // Round 1 is index 0. Round 0, or a round past the last one, throws
        // IndexOutOfBoundsException.
        return capacities.get(round - 1);
    }
}
