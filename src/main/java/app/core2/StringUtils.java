/*
 * Static string helpers: emptiness checks that accept null, and integer parsing that throws
 * NumberFormatException on null or non-numeric text.
 */
package app.core2;

/**
 * Null-safe string checks.
 */
public final class StringUtils {

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isBlank(String value) {
        // Whitespace-only text such as three spaces counts as blank here, yet isNotEmpty calls it
        // not empty.
        return value == null || value.trim().isEmpty();
    }

    public static Integer toInteger(String value) {
        return Integer.valueOf(value);
    }

    public static int toInt(String value) {
        return Integer.parseInt(value);
    }
}
