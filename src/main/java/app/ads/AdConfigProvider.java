package app.ads;

import com.badlogic.gdx.Preferences;

import java.text.SimpleDateFormat;

import app.core2.PreferencesUtil;

/**
 * The player's entitlements that change the ads.
 */
public final class AdConfigProvider {

    private static AdConfigProvider instance;
    public final Preferences preferences = PlayerDataManager.getInstance().settingsPrefs;
    /** The day a daily reward was taken. */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public static AdConfigProvider getInstance() {
        // This is lazy and unsynchronised; the first call reads PlayerDataManager's settings
        // prefs.
        if (instance == null) instance = new AdConfigProvider();
        return instance;
    }

    /** 1 for a VIP, who sees no ads. */
    public static int getVipStatus() {
        return PreferencesUtil.getInt(getInstance().preferences, "vip");
    }

    /** 1 gives every level a 30 s start bonus; set by the remote config, which the desktop lacks. */
    public static int getStartBonusMode() {
        // It is always 0 here, so the start bonus never applies.
        return 0;
    }
}
