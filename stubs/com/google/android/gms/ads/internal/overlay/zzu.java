// Compile stub of a Google Mobile Ads SDK type (play-services-ads, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.ads.internal.overlay;

import java.util.HashMap;

public class zzu implements Runnable {
    public zzu(zzw overlay, String event, HashMap<String, String> params) {
    }

    @Override
    public void run() {
    }
}
