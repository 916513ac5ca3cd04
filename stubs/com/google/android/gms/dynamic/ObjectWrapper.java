// Compile stub of a Google Play services basement type (play-services-basement, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.dynamic;

public final class ObjectWrapper {
    /**
     * Always throws here; the real wrap returns a wrapper.
     */
    public static Object wrap(Object object) {
        throw new UnsupportedOperationException();
    }
}
