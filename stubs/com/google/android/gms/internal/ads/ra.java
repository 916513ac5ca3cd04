// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public class ra implements com.google.android.gms.ads.nonagon.signalgeneration.zzh {
    public ra(ca a, com.google.android.gms.ads.nonagon.signalgeneration.zzae b, zzdtc c, zzcwv d) {}
}
