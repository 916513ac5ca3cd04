package app.ads;

import com.badlogic.gdx.Preferences;

import app.core2.PreferencesUtil;

/**
 * The player's entitlements that change the ads.
 */
public final class AdConfigProvider {

    private static AdConfigProvider instance;
    public final Preferences preferences = PlayerDataManager.getInstance().settingsPrefs;

    public static AdConfigProvider getInstance() {
        if (instance == null) instance = new AdConfigProvider();
        return instance;
    }

    /** 1 for a VIP, who sees no ads. */
    public static int getRemoveAdFlag() {
        return PreferencesUtil.getInt(getInstance().preferences, "vip");
    }
}
