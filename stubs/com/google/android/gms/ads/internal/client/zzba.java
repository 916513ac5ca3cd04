// Compile stub of a Google Mobile Ads SDK type (play-services-ads, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbca;

public class zzba {
    public static zzba zzc() {
        throw new UnsupportedOperationException();
    }

    public Object zzb(zzbca flag) {
        throw new UnsupportedOperationException();
    }
}
