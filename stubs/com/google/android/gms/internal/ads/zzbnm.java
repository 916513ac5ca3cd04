// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public class zzbnm {
    public final Object a = new Object();
    public zzbnl h;
    public int i;
    public zzfjh e;
}
