// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public class zzfb {
    public int zzl() { return 0; }
    public void zzH(int n) {}
    public int zza() { return 0; }
    public void zzB(zzfa target, int n) {}
}
