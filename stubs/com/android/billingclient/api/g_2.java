// Compile stub of a Google Play Billing Library type (Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.android.billingclient.api;

public class g_2 {
    public int a;
}
