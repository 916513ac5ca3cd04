// Stand-in part of the Google Play Billing Library (Google Maven only, not on a reachable registry): the listener d_2.f (queryProductDetailsAsync) answers.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(g_2 billingResult, List<k_2> productDetails);
}
