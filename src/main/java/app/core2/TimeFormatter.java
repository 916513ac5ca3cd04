package app.core2;

/**
 * Time texts of the timers and counters.
 */
public final class TimeFormatter {

    /** One part of an "HH:MM:SS" text. */
    public static long parseTimeUnit(String value) {
        // Surrounding spaces are allowed; anything else non-numeric throws NumberFormatException.
        return Long.parseLong(value.trim());
    }

    /** mm:ss, for example 65000 ms gives "01:05". */
    public static String format(long ms) {
        long seconds = ms / 1000;
        // Leftover milliseconds are dropped and minutes are not capped: 3725000 ms gives "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** HH:mm:ss, for example 1200000 ms gives "00:20:00". */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        // Hours are not capped at 24: 90000000 ms gives "25:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
