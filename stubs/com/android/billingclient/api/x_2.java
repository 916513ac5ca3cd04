// Compile stub of a Google Play Billing Library type (Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


public class x_2 extends BroadcastReceiver {
    public boolean c;

    public x_2(Object manager, n_2 listener, Object logger) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
