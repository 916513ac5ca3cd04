// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public interface zzezj {
    com.google.common.util.concurrent.ListenableFuture zzb(zzfaj a, Object b, Object c);
    Object zza();
}
