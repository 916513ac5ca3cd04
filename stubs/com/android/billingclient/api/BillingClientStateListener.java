// Stand-in part of the Google Play Billing Library (Google Maven only, not on a reachable registry): the listener d_2.h (startConnection) answers; only the member the game implements.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(g_2 billingResult);
}
