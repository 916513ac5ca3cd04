// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public interface zzcgb {
    void zzad(String name, zzbjj handler);
    void zzau(String name, zzbjj handler);
    void zzT(zzfcr a, zzfcv b);
    android.content.Context getContext();
    N zzn();
    zzfcr zzD();
    zzfcv zzP();
    class N {
        public String zza;
    }
}
