// Compile stub of a Google Play services Tasks API type (play-services-tasks, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.tasks;

public final class Tasks {
    /**
     * Throws here, unlike the Tasks API, where forResult returns a task already completed with the
     * given result.
     */
    public static <TResult> Task<TResult> forResult(TResult result) {
        throw new UnsupportedOperationException();
    }
}
