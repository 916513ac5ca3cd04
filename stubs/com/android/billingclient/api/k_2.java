// Stand-in part of the Google Play Billing Library (Google Maven only, not on a reachable registry), under the obfuscated name the game uses: ProductDetails (c product id, d product type, i subscription offers, no prices), made by the stand-in client d_2.
package com.android.billingclient.api;

import java.util.List;

public class k_2 {
    public String c;
    public String d;
    public List<d_2> i;

    public static class d_2 {
        public String a;
    }
}
