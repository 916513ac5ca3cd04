// Compile stub of a Google Analytics for Firebase / measurement type (play-services-measurement, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.measurement.internal;

public class zzfy {
    public boolean zzL() {
        throw new UnsupportedOperationException();
    }

    public zzfy zzay() {
        throw new UnsupportedOperationException();
    }

    public String zzq() {
        throw new UnsupportedOperationException();
    }
}
