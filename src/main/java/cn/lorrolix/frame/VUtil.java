/*
 * Reads typed values from a map, returning the default instead of throwing when the key is
 * missing, null or of another type.
 */
package cn.lorrolix.frame;

import java.util.Map;

/**
 * Typed reads from a context map, with a default for a missing key.
 */
public final class VUtil {

    public static int getIntValue(Map<String, ?> map, String key, int defValue) {
        Object value = map.get(key);
        // Any Number counts, so a stored 2.9 reads as 2.
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public static boolean getBooleanValue(Map<String, ?> map, String key, boolean defValue) {
        Object value = map.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public static <T> T getObjectValue(Map<String, ?> map, String key, T defValue, Class<T> type) {
        Object value = map.get(key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }
}
