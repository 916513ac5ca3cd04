/*
 * Loads the guide sequences from data/guide.json into a map keyed by id on the first getInstance
 * call, then returns that same instance on every later call.
 */
package guide.ui;

import guide.data.GuideSequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The guide data: the sequences of data/guide.json by id, read on first use.
 */
public final class GameDataHolder {
    private static GameDataHolder instance;

    public final HashMap<String, GuideSequence> guideSteps = new HashMap<>();

    public static synchronized GameDataHolder getInstance() {
        if (instance == null) {
            instance = new GameDataHolder();
            ArrayList<GuideSequence> sequences = new Json().fromJson(ArrayList.class, GuideSequence.class, Gdx.files.internal("data/guide.json"));
            // A later sequence with the same id replaces an earlier one.
            for (GuideSequence sequence : sequences) instance.guideSteps.put(sequence.id, sequence);
        }
        return instance;
    }
}
