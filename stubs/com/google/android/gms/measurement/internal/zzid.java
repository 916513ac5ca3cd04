// Compile stub of a Google Analytics for Firebase / measurement type (play-services-measurement, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class zzid {
    public void zzF(String origin, String name, Bundle params, String message) {
    }

    public void zzD(String origin, String name, Bundle params) {
    }
}
