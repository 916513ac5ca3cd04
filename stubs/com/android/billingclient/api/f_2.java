// Stand-in part of the Google Play Billing Library (Google Maven only, not on a reachable registry), under the obfuscated name the game uses: BillingFlowParams with its Builder (a_2), ProductDetailsParams (b_2) and its Builder; only the members the game uses.
package com.android.billingclient.api;

import java.util.ArrayList;

public class f_2 {
    public ArrayList<b_2> a;

    public static class a_2 {
        public ArrayList<b_2> a;

        /**
         * No check here; the real builder throws when no product is given.
         */
        public f_2 a() {
            f_2 params = new f_2();
            params.a = a;
            return params;
        }
    }

    public static class b_2 {
        public k_2 a;
        public String b;

        public static class a_2 {
            private k_2 details;
            public String b;

            public void b(k_2 details) {
                this.details = details;
            }

            public b_2 a() {
                b_2 params = new b_2();
                params.a = details;
                params.b = b;
                return params;
            }
        }
    }
}
