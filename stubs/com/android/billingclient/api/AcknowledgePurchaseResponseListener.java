// Stand-in part of the Google Play Billing Library (Google Maven only, not on a reachable registry): the listener d_2.a (acknowledgePurchase) answers.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(g_2 billingResult);
}
