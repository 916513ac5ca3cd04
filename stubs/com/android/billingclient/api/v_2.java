// Compile stub of a Google Play Billing Library type (Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.android.billingclient.api;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzfz;

public class v_2 {
    public v_2(Context context) {
    }

    public void a(zzfz event) {
    }
}
