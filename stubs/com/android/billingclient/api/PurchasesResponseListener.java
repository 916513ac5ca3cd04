// Stand-in part of the Google Play Billing Library (Google Maven only, not on a reachable registry): the listener d_2.g (queryPurchasesAsync) answers.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(g_2 billingResult, List<Purchase> purchases);
}
