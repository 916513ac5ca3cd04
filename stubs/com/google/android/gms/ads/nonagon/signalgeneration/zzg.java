// Compile stub of a Google Mobile Ads SDK type (play-services-ads, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.android.gms.internal.ads.zzcwv;

public interface zzg {
    zzg zza(zzcwv module);

    zzg zzb(zzae signals);

    zzh zzc_3();
}
