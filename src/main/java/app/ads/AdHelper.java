package app.ads;

import app.core2.GameLog;

/** Analytics events; the desktop has no analytics service, so they go to the log. */
public final class AdHelper {
    public static void logEvent(String name) {
        // Only the name is logged; nothing else is sent.
        GameLog.debug("AdHelper.logEvent() - " + name);
    }
}
