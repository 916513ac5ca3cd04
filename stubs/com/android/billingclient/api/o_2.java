// Stand-in part of the Google Play Billing Library (Google Maven only, not on a reachable registry), under the obfuscated name the game uses: QueryProductDetailsParams with its Builder (a_2), Product (b_2: id a, type b) and its Builder; only the members the game uses.
package com.android.billingclient.api;

import java.util.List;

public class o_2 {
    public final List<b_2> a;

    /**
     * The list is taken as given; the real builder rejects an empty one.
     */
    public o_2(a_2 builder) {
        a = builder.products;
    }

    public static class a_2 {
        private List<b_2> products;

        public void a(List<b_2> products) {
            this.products = products;
        }
    }

    public static class b_2 {
        public String a;
        public String b;

        public static class a_2 {
            public String a;
            public String b;

            public b_2 a() {
                b_2 product = new b_2();
                product.a = a;
                product.b = b;
                return product;
            }
        }
    }
}
