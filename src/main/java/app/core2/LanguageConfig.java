/*
 * Parses the list of offered languages from a JSON file and returns a new list on every
 * loadLanguages call; the call neither reads nor sets the static fields.
 */
package app.core2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

import app.language.LanguageOption;

/**
 * The languages the game offers, read once from "data/languages.json".
 */
public final class LanguageConfig {
    public static LanguageConfig instance;
    public ArrayList<LanguageOption> languages;

    public static ArrayList<LanguageOption> loadLanguages() {
        // Passing LanguageOption as the element type makes Json build each array entry as that
        // class instead of a generic map.
        return new Json().fromJson(ArrayList.class, LanguageOption.class, Gdx.files.internal("data/languages.json"));
    }
}
