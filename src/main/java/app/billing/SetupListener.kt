/*
 * Receives the end of the billing setup. When a in the result is 0, it runs onConnected; otherwise
 * it hands a GdxPayException to the client's observer.
 */
package app.billing

import app.core2.GameLog
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.g_2
import com.badlogic.gdx.pay.GdxPayException

/** Answers the store connection: runs onConnected, or reports the install error. */
class SetupListener(val client: BillingClient, val onConnected: Runnable) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: g_2) {
        GameLog.debug("Setup finished. Response code: " + billingResult.a)
        if (billingResult.a == 0) {
            onConnected.run()
        } else {
            // With no observer set, the failure shows only in the debug line above.
            client.observer?.handleInstallError(GdxPayException("Billing setup failed with responseCode " + billingResult.a))
        }
    }
}
