package app.core2;

import com.badlogic.gdx.Preferences;

/**
 *
 * 管理配置文件
 */
public final class PreferencesUtil {
    public static boolean getBoolean(Preferences preferences, String str, boolean defValue) {
        try {
            String string = preferences.getString(str);
            // Values are stored encoded. An empty or absent value, or a decode failure, returns
            // the default.
            return (string == null || "".equals(string)) ? defValue : Boolean.valueOf(ShopItems.decode(string)).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * Any missing or unparsable value yields 0.
     */
    public static int getInt(Preferences preferences, String str) {
        int i = 0;
        try {
            String string = preferences.getString(str);
            if (!(string == null || "".equals(string))) {
                i = Integer.parseInt(ShopItems.decode(string));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public static Long getLong(Preferences preferences, String str, long defValue) {
        try {
            String string = preferences.getString(str);
            if (!(string == null || "".equals(string))) {
                defValue = Long.parseLong(ShopItems.decode(string));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static String getString(Preferences preferences, String str, String str2) {
        try {
            String string = preferences.getString(str);
            return (string == null || "".equals(string)) ? str2 : ShopItems.decode(string);
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    public static void putBoolean(Preferences preferences, String str, boolean z) {
        // Booleans are always flushed. The other setters flush only when asked, so batched writes
        // are lost if never flushed.
        preferences.putString(str, ShopItems.encode(z + ""));
        preferences.flush();
    }

    public static void putInt(Preferences preferences, String str, int i, boolean z) {
        preferences.putString(str, ShopItems.encode(i + ""));
        if (z) {
            preferences.flush();
        }
    }

    public static void putLong(Preferences preferences, String str, long j, boolean z) {
        preferences.putString(str, ShopItems.encode(j + ""));
        if (z) {
            preferences.flush();
        }
    }

    public static void putString(Preferences preferences, String str, String str2, boolean z) {
        // Appending "" stores a null value as the text "null".
        preferences.putString(str, ShopItems.encode(str2 + ""));
        if (z) {
            preferences.flush();
        }
    }
}
