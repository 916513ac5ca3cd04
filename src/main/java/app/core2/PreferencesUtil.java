/*
 * Stores every value as a string passed through ShopItems.encode and reads it back through
 * ShopItems.decode before parsing. Readers treat a missing or empty entry as absent and return the
 * default, which is 0 for getInt. Any decode or parse exception is printed and also falls back to
 * the default. putBoolean always flushes, while the other writers flush only when asked.
 */
package app.core2;

import com.badlogic.gdx.Preferences;

/**
 *
 * 管理配置文件
 */
public final class PreferencesUtil {
    public static boolean getBoolean(Preferences preferences, String key, boolean defValue) {
        try {
            String string = preferences.getString(key);
            // Boolean.valueOf yields false for any decoded text other than "true" in any case, so
            // defValue applies only to an empty entry or an exception.
            return (string == null || "".equals(string)) ? defValue : Boolean.valueOf(ShopItems.decode(string)).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static int getInt(Preferences preferences, String key) {
        int i = 0;
        try {
            String string = preferences.getString(key);
            if (!(string == null || "".equals(string))) {
                // Decoded text such as "12a" throws NumberFormatException, which is caught and
                // leaves 0.
                i = Integer.parseInt(ShopItems.decode(string));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns a boxed Long that cannot be null here, because defValue is a primitive.
     */
    public static Long getLong(Preferences preferences, String key, long defValue) {
        try {
            String string = preferences.getString(key);
            if (!(string == null || "".equals(string))) {
                defValue = Long.parseLong(ShopItems.decode(string));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static String getString(Preferences preferences, String key, String defValue) {
        try {
            String string = preferences.getString(key);
            return (string == null || "".equals(string)) ? defValue : ShopItems.decode(string);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static void putBoolean(Preferences preferences, String key, boolean value) {
        preferences.putString(key, ShopItems.encode(value + ""));
        preferences.flush();
    }

    /**
     * With flush false the value stays in memory until a later flush.
     */
    public static void putInt(Preferences preferences, String key, int value, boolean flush) {
        preferences.putString(key, ShopItems.encode(value + ""));
        if (flush) {
            preferences.flush();
        }
    }

    public static void putLong(Preferences preferences, String key, long value, boolean flush) {
        preferences.putString(key, ShopItems.encode(value + ""));
        if (flush) {
            preferences.flush();
        }
    }

    public static void putString(Preferences preferences, String key, String value, boolean flush) {
        // value + "" turns a null value into the text "null", which is what gets stored.
        preferences.putString(key, ShopItems.encode(value + ""));
        if (flush) {
            preferences.flush();
        }
    }
}
