package app.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.g_2

/** Keeps the ids of the subscriptions the store reports as owned. */
class SubsQueryListener(val client: BillingClient) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: g_2, purchases: MutableList<Purchase>) {
        // A failed query adds nothing and clears nothing.
        if (billingResult.a == 0) {
            for (purchase in purchases) {
                // purchase.a() gives the purchase's ids; the set keeps each only once.
                client.ownedSubscriptions.addAll(purchase.a())
            }
        }
    }
}
