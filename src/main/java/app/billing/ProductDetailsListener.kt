/*
 * Answers a product details query. When a in the result is 0, each returned item is stored in the
 * client's productDetails map under its c, and then next runs. Any other value is logged and next
 * does not run.
 */
package app.billing

import app.core2.GameLog
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.g_2
import com.android.billingclient.api.k_2

/** Keeps the fetched product details by product id, then runs next. */
class ProductDetailsListener(val client: BillingClient, val next: Runnable) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: g_2, productDetails: MutableList<k_2>) {
        if (billingResult.a != 0) {
            GameLog.error("onProductDetailsResponse failed with responseCode " + billingResult.a)
            return
        }
        for (details in productDetails) {
            client.productDetails[details.c] = details
        }
        // next runs only after every returned item has been stored.
        next.run()
    }
}
