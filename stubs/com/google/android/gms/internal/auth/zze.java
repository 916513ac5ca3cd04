// Compile stub of a Google Play services auth type (play-services-auth-base, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.internal.auth;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public class zze {
    public static zze zzb(IBinder binder) {
        throw new UnsupportedOperationException();
    }

    public Bundle zzd(String token, Bundle options) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
