// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public interface zzfqq {
    void zza(zzfrf request, zzfrd callback);
    void zzb(zzfqp request, zzfrd callback);
    void zzc(zzfrf request, zzfrd callback);
    void zzd(zzfra request, zzfrd callback);
}
