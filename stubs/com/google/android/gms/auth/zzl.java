// Compile stub of a Google Play services auth type (play-services-auth-base, Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.google.android.gms.auth;

import android.os.Bundle;

public class zzl {
    public static void d(Bundle result) {
    }
}
