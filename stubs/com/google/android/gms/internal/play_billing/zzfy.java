// Compile stub of a Google Play Billing Library internal type (billing, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.play_billing;

public class zzfy {
    public void zzk(zzfm value) {
    }

    public void zzi(zzfb value) {
    }

    public void zzj(zzff value) {
    }

    public Object zzc() {
        throw new UnsupportedOperationException();
    }
}
