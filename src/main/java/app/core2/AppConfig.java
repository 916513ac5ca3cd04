/*
 * Loads key-value settings from a UTF-8 properties file on the internal file system. The first
 * getInstance call creates the single instance and fills its map, and later calls return that same
 * instance. getString is reached through getInstance, so the file is always read before any
 * lookup.
 */
package app.core2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PropertiesUtils;

import java.io.IOException;

/**
 * The game's settings, read from app_config.properties.
 */
public final class AppConfig {

    private static AppConfig instance;
    private final ObjectMap<String, String> values = new ObjectMap<>();

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
            try {
                // The reader is built with an explicit UTF-8 charset, so non-ASCII values in the
                // file are decoded correctly.
                PropertiesUtils.load(instance.values, Gdx.files.internal("app_config.properties").reader("UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public String getString(String key) {
        // Returns null for a key the file does not contain.
        return values.get(key);
    }
}
