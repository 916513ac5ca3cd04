package app.core2;

/**
 * Null-safe string checks.
 */
public final class StringUtils {

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
