// Compile stub of a Google Play Billing Library type (Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.android.billingclient.api;

import java.util.List;

public class k_2 {
    public String d;
    public List<d_2> i;

    public static class d_2 {
        public String a;
    }
}
