// Compile stub of a Google Play services base type (play-services-base/basement, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface zabz {
    void zaa(ConnectionResult result);

    void zab(Bundle bundle);

    void zac(int cause, boolean flag);
}
