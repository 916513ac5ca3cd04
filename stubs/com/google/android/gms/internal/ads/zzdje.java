// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public class zzdje {
    public zzfvs zzc;
    public H h;
    public K k;
    public static class H {
        public zzcgb zzr() { return null; }
    }
    public static class K {
        public boolean zzd() { return false; }
    }
}
