// Stand-in part of the Google Play Billing Library (Google Maven only, not on a reachable registry): a purchase as the stand-in client d_2 reports it; only the members the game uses.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public String a;
    public String b;
    public JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    public List<String> a() {
        return Collections.singletonList(c.optString("productId"));
    }

    public String b() {
        return c.optString("purchaseToken");
    }
}
