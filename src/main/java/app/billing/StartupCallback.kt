package app.billing

/** Runs once the store is connected: fetches the in-app and the subscription products and the owned subscriptions. */
class StartupCallback(val client: BillingClient) : Runnable {
    override fun run() {
        // The same runnable goes to both fetches, so notifyInstalled may run once per fetch.
        val installed = Runnable { client.notifyInstalled() }
        client.fetchOfferDetails2(installed, "inapp", client.inAppOffers)
        client.fetchOfferDetails2(installed, "subs", client.subscriptionOffers)
        BillingClient.querySubscriptions(client)
    }
}
