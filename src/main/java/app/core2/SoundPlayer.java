package app.core2;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.lorrolix.common.LorroLix;

import app.ads.PlayerDataManager;

/**
 * Plays sounds "<group>/<name>" while sound is on; music and sound are switched in the settings.
 */
public final class SoundPlayer {

    /**
     * All three are read once at class load. The flags change only if something assigns them.
     */
    public static Preferences preferences = PlayerDataManager.getInstance().settingsPrefs;
    public static boolean soundOn = PreferencesUtil.getBoolean(preferences, "soundOn", true);
    public static boolean musicOn = PreferencesUtil.getBoolean(preferences, "musicOn", true);

    public static void playSound(String name) {
        // While soundOn is false, nothing is fetched or played.
        if (soundOn) LorroLix.resourceLoader.getResource(Sound.class, name).play();
    }

    /** The game has no music track, so there is nothing to stop. */
    public static void stopMusic() {
    }

    /** Sounds load when they first play, so the screens' sound phases have nothing to prepare. */
    public static void initLoadingSounds() {
    }

    public static void initAudios() {
    }

    public static void initGameSounds() {
    }
}
