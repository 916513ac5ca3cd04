// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public class zzfhi {
    public F f;
    public static class F {
        public C c;
    }
    public static class C {
        public void zzd(zzfgw a) {}
        public void zzb(zzfgw a, Throwable t) {}
    }
}
