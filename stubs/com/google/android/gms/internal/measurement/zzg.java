// Compile stub of a Google Analytics for Firebase / measurement type (play-services-measurement, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.measurement;

public class zzg {
    public zzg zza() {
        throw new UnsupportedOperationException();
    }

    public void zze(String name, zzap value) {
    }

    public void zzf(String name, zzap value) {
    }
}
