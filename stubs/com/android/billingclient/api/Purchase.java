// Compile stub of a Google Play Billing Library type (Google Maven only, not on a reachable registry); holds only the members the game's merged classes use.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public String a;
    public String b;
    public JSONObject c;

    public List<String> a() {
        throw new UnsupportedOperationException();
    }

    public String b() {
        throw new UnsupportedOperationException();
    }
}
