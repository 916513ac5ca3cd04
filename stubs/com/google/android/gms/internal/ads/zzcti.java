// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public class zzcti {
    public zzcti(zzctl a, zzfzp b, com.google.common.util.concurrent.ListenableFuture c) {}
}
