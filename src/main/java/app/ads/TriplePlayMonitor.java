package app.ads;

/** Analytics of the triple levels' plays. */
public final class TriplePlayMonitor {
    /** A level given up after losing, as the win's "lv_succ_" event. */
    public static void fail(int level) {
        // Levels up to 150 log every failure; above that only multiples of ten do.
        if (level <= 150 || level % 10 == 0) AdHelper.logEvent("lv_fail_" + level);
    }
}
