// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public interface zzffu {
    com.google.common.util.concurrent.ListenableFuture zza(zzffv params);
    void zzb(zzffj builder);
}
