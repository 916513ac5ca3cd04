// Compile stub of a Google Mobile Ads SDK type (play-services-ads, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzfkc;

public class zzt {
    public static zzt zzA() {
        throw new UnsupportedOperationException();
    }

    public static zzt zzo() {
        throw new UnsupportedOperationException();
    }

    public static zzt zzB() {
        throw new UnsupportedOperationException();
    }

    public void zzh(zzfkc session, View view) {
    }

    public void zzu(Throwable error, String tag) {
    }

    public boolean zzx(Context context) {
        throw new UnsupportedOperationException();
    }

    public long currentTimeMillis() {
        throw new UnsupportedOperationException();
    }
}
