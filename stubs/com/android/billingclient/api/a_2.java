// Compile stub of a Google Play Billing Library type (Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.android.billingclient.api;

public class a_2 {
    public String a;

    public static void a_3() {
    }
}
