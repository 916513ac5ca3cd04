// Compile stub of a Google Play Billing Library type (Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.android.billingclient.api;

import java.util.List;

public class o_2 {
    public o_2(a_2 builder) {
    }

    public static class a_2 {
        public void a(List<b_2> products) {
        }
    }

    public static class b_2 {
        public static class a_2 {
            public String a;
            public String b;

            public b_2 a() {
                throw new UnsupportedOperationException();
            }
        }
    }
}
