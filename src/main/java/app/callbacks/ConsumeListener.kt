/*
 * Writes the result's a and the purchase token to the debug log; the listener takes no other
 * action on the consume answer.
 */
package app.callbacks

import app.core2.GameLog
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.g_2

/** Logs the store's answer to consuming a purchase. */
class ConsumeListener : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: g_2, purchaseToken: String?) {
        GameLog.debug("onConsumeResponse() - responseCode=" + billingResult.a + ",purchaseToken=" + purchaseToken)
    }
}
