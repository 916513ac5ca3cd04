// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public class zzehy {
    public H h;
    public void a(Object value) {}
    public static class H {
        public void c(Object value, zzfcr r) {}
        public void b(zzfcr r) {}
        public boolean e() { return false; }
        public Object a() { return null; }
    }
}
