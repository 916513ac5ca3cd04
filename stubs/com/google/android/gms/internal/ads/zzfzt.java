// Compile stub of a Google Mobile Ads SDK internal type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.ads;

public class zzfzt {
    public static com.google.common.util.concurrent.ListenableFuture zzh(Object value) { throw new UnsupportedOperationException(); }
    public static com.google.common.util.concurrent.ListenableFuture zzf(com.google.common.util.concurrent.ListenableFuture f, Class<?> type, Object fn, java.util.concurrent.Executor e) { throw new UnsupportedOperationException(); }
    public static com.google.common.util.concurrent.ListenableFuture zzn(com.google.common.util.concurrent.ListenableFuture f, Object fn, java.util.concurrent.Executor e) { throw new UnsupportedOperationException(); }
    public static void zzr(com.google.common.util.concurrent.ListenableFuture f, zzfzp cb, java.util.concurrent.Executor e) {}
}
