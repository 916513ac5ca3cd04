// Compile stub of a Google Play services base type (play-services-base, Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;

public class b_2 {
    public zabz b;
    public ConnectionCallbacks d;
    public ConnectionResult m;
    public ConnectionResult n;
    public boolean o;
    public Lock p;

    public static void d(b_2 client) {
    }
}
