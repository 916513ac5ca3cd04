// Compile stub of a Google Play Billing Library type (Google Maven only, not on a reachable registry), under the obfuscated name the game uses; holds only the members the game's merged classes use.
package com.android.billingclient.api;

import java.util.ArrayList;

public class f_2 {
    public static class a_2 {
        public ArrayList<b_2> a;

        public f_2 a() {
            throw new UnsupportedOperationException();
        }
    }

    public static class b_2 {
        public static class a_2 {
            public String b;

            public void b(k_2 details) {
            }

            public b_2 a() {
                throw new UnsupportedOperationException();
            }
        }
    }
}
