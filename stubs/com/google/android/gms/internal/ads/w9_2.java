// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public class w9_2 implements zzdht {
    public w9_2(ca a, zzcqs b, zzdho c, zzcug d, zzfes e, zzcwb f, zzdtc g, zzddc h, zzcwv i, zzeiw j, zzfam k, zzezp l) {}
}
