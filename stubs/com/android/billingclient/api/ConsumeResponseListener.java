// Stand-in part of the Google Play Billing Library (Google Maven only, not on a reachable registry): the listener d_2.b (consumeAsync) answers.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(g_2 billingResult, String purchaseToken);
}
