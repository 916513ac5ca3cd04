// Compile stub of a Google Analytics for Firebase / measurement type (play-services-measurement, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.measurement.internal;

public interface zzei {
    boolean zza();
}
