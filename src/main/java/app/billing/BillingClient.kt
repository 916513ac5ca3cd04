/*
 * Wraps a Google Play billing connection for a libGDX-style purchase setup. The constructor sorts
 * the supplied offers into in-app and subscription lists, registers them in a
 * PurchaseManagerConfig, and starts the service connection through SetupListener. purchase(sku)
 * looks up cached details in productDetails and launches a flow on the given activity. Results
 * arrive in onPurchasesUpdated, which turns each qualifying purchase into a Transaction, passes it
 * to the inner BillingObserver, then consumes or acknowledges it depending on offer type. The
 * observer reports success, cancel and error to the single stored callback and then clears it, so
 * one callback serves one purchase.
 */
package app.billing

import android.app.Activity
import app.callbacks.ConsumeListener
import app.core2.GameLog
import app.services.BillingService
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.g_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.p_2
import com.badlogic.gdx.pay.GdxPayException
import com.badlogic.gdx.pay.InvalidItemException
import com.badlogic.gdx.pay.ItemAlreadyOwnedException
import com.badlogic.gdx.pay.Offer
import com.badlogic.gdx.pay.OfferType
import com.badlogic.gdx.pay.PurchaseManagerConfig
import com.badlogic.gdx.pay.PurchaseObserver
import com.badlogic.gdx.pay.Transaction
import com.lorrolix.common.LorroLixCallback
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class BillingClient(val activity: Activity?, skus: ArrayList<Offer>?) : BillingService, n_2 {
    /**
     * Holds one pending purchase callback. purchase(sku, callback) sets it, and the observer
     * resets it to null after reporting, so a second purchase started before the first reports
     * replaces the first callback.
     */
    var callback: LorroLixCallback? = null
    var pending = false
    val productDetailsCache = ConcurrentHashMap<String, k_2>()
    /**
     * purchase(sku) reads details only from this map. A missing key is reported as
     * InvalidItemException and no flow is launched.
     */
    val productDetails = HashMap<String?, k_2>()
    /**
     * Subscription identifiers seen in purchases or restores. notifyPurchase keeps them free of
     * duplicates and dispose empties them.
     */
    val ownedSubscriptions = ArrayList<String?>()
    /**
     * Filled once in init. Offers of type SUBSCRIPTION go to subscriptionOffers and every other
     * type goes here.
     */
    val inAppOffers = ArrayList<Offer>()
    val subscriptionOffers = ArrayList<Offer>()
    var billingClient: d_2?
    var observer: BillingObserver?
    var config: PurchaseManagerConfig?
    var installed = false

    init {
        // The client receives this instance, which implements n_2, so purchase flow results come
        // back through onPurchasesUpdated.
        this.billingClient = d_2(activity, this)

        val purchaseConfig = PurchaseManagerConfig()
        // skus must be non-null or the !! throws. An empty list leaves both offer lists and the
        // config empty.
        if (!skus!!.isEmpty()) {
            for (offer in skus) {
                purchaseConfig.addOffer(offer)
                if (offer.getType() == OfferType.SUBSCRIPTION) {
                    this.subscriptionOffers.add(offer)
                } else {
                    this.inAppOffers.add(offer)
                }
            }
        }

        this.observer = BillingObserver()
        this.config = purchaseConfig
        GameLog.debug("startSetup()")
        this.installed = false
        val callback = StartupCallback(this)
        GameLog.debug("startServiceConnection()")
        // Connecting is the last step, so the observer, config and offer lists already exist
        // before any setup result can arrive.
        billingClient!!.h(SetupListener(this, callback))
    }

    /**
     * Queries store product details for one offer group under skuType. An empty group counts as
     * finished at once and marks the client installed. Otherwise, the runnable travels with the
     * query to ProductDetailsListener.
     */
    fun fetchOfferDetails2(
        runnable: Runnable,
        skuType: String?,
        list: List<Offer>
    ) {
        GameLog.debug("fetchOfferDetails() - skuList=$list,offerType=$skuType")

        if (list.isEmpty()) {
            GameLog.debug("No skus configured")
            notifyInstalled()
            return
        } else {
            val productList = ArrayList<o_2.b_2>()
            for (offer in list) {
                val productBuilder = o_2.b_2.a_2()
                // Each product is requested by its GooglePlay store identifier, not its generic
                // identifier.
                productBuilder.a = offer.getIdentifierForStore("GooglePlay")
                productBuilder.b = skuType
                productList.add(productBuilder.a())
            }

            val paramsBuilder = o_2.a_2()
            paramsBuilder.a(productList)
            val params = o_2(paramsBuilder)
            GameLog.trace("QueryProductDetailsParams: $params")

            billingClient!!.f(
                params,
                ProductDetailsListener(this, runnable)
            )
            return
        }
    }

    /**
     * Stores the callback before delegating, so every outcome of this purchase is reported to it.
     */
    override fun purchase(sku: String?, billingCallback: LorroLixCallback?) {
        GameLog.debug("launchPurchaseFlow() - sku=$sku,callback=$callback")
        callback = billingCallback
        purchase(sku)
    }

    fun purchase(sku: String?) {
        val details = productDetails[sku]
        if (details == null) {
            observer!!.handlePurchaseError(InvalidItemException(sku))
            return
        }
        val client = billingClient
        // Details whose d equals "inapp" need only the details object. Any other type is treated
        // as a subscription and also gets an offer token.
        val paramsList = if (details.d.equals("inapp")) {
            val paramsBuilder = f_2.b_2.a_2()
            paramsBuilder.b(details)
            Collections.singletonList(paramsBuilder.a())
        } else {
            val offerDetailsList = details.i
            var offerToken: String? = null
            if (offerDetailsList != null && !offerDetailsList.isEmpty()) {
                // Only the first entry of i supplies the token. When i is null or empty, the token
                // stays null and the flow is still launched.
                offerToken = (offerDetailsList.get(0) as k_2.d_2).a
            } else {
                GameLog.error("subscriptionOfferDetails are empty for product: $details")
            }
            val paramsBuilder = f_2.b_2.a_2()
            paramsBuilder.b(details)
            paramsBuilder.b = offerToken
            Collections.singletonList(paramsBuilder.a())
        }
        val flowBuilder = f_2.a_2()
        flowBuilder.a = ArrayList(paramsList)
        val flowParams = flowBuilder.a()
        client!!.e(activity, flowParams)
    }

    /**
     * Code 0 with a non-null list processes purchases. Code 1 becomes a cancel, 7 becomes
     * ItemAlreadyOwnedException, 4 becomes InvalidItemException, and anything else becomes a
     * generic GdxPayException. After dispose, observer is null and the method returns immediately.
     */
    override fun onPurchasesUpdated(billingResult: g_2, list: MutableList<Purchase>?) {
        val responseCode: Int = billingResult.a
        val purchaseObserver: BillingObserver = observer ?: return
        if (responseCode == 0 && list != null) {
            ArrayList<String>(list.size)
            for (purchase in list) {
                // Purchases whose JSON purchaseState is 4 are skipped. A missing purchaseState
                // defaults to 1, so that purchase is processed.
                if ((if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2) == 1) {
                    // Only the first product id of the purchase becomes the transaction
                    // identifier.
                    val identifier = purchase.a().get(0) as String
                    val transaction = Transaction()
                    transaction.setIdentifier(identifier)
                    val jsonObject = purchase.c
                    val orderId: String = jsonObject.optString("orderId")
                    // An absent or empty orderId is stored as null rather than as an empty string.
                    transaction.setOrderId(if (orderId.isEmpty()) null else orderId)
                    transaction.setRequestId(purchase.b())
                    transaction.setStoreName("GooglePlay")
                    transaction.setPurchaseTime(Date(jsonObject.optLong("purchaseTime")))
                    transaction.setPurchaseText("Purchased: $identifier")
                    transaction.setReversalTime(null)
                    transaction.setReversalText(null)
                    transaction.setTransactionData(purchase.a)
                    transaction.setTransactionDataSignature(purchase.b)
                    // The callback hears of success here, before consuming or acknowledging is
                    // even requested.
                    observer!!.handlePurchase(transaction)

                    // Lookup uses the config built in init. Identifiers missing from it are
                    // neither consumed nor acknowledged.
                    val offer = config!!.getOffer(identifier)
                    if (offer != null) {
                        when (offer.getType()) {
                            OfferType.CONSUMABLE -> {
                                val client = billingClient
                                h_2.a_2()
                                val token = purchase.b()
                                if (token == null) {
                                    throw IllegalArgumentException("Purchase token must be set")
                                }
                                val consumeParams = h_2()
                                consumeParams.a = token
                                client!!.b(consumeParams, ConsumeListener())
                            }
                            OfferType.ENTITLEMENT, OfferType.SUBSCRIPTION -> {
                                // Acknowledges only when the JSON explicitly says acknowledged is
                                // false. A missing flag defaults to true, so no acknowledge is
                                // sent.
                                if (!jsonObject.optBoolean("acknowledged", true)) {
                                    val client = billingClient
                                    a_2.a_3()
                                    val token = purchase.b()
                                    if (token == null) {
                                        throw IllegalArgumentException("Purchase token must be set")
                                    }
                                    val acknowledgeParams = a_2()
                                    acknowledgeParams.a = token
                                    client!!.a(acknowledgeParams) {}
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        } else if (responseCode == 1) {
            purchaseObserver.handlePurchaseCanceled()
        } else if (responseCode == 7) {
            purchaseObserver.handlePurchaseError(ItemAlreadyOwnedException())
        } else if (responseCode == 4) {
            purchaseObserver.handlePurchaseError(InvalidItemException())
        } else {
            GameLog.error("onPurchasesUpdated failed with responseCode $responseCode")
            observer!!.handlePurchaseError(GdxPayException("onPurchasesUpdated failed with responseCode $responseCode"))
        }
    }

    /**
     * After this, onPurchasesUpdated ignores results because observer is null. The connection is
     * ended and the field nulled only when d() returns true.
     */
    override fun dispose() {
        GameLog.debug("dispose()")
        if (this.observer != null) {
            this.observer = null
            this.config = null
            GameLog.debug("disposed observer and config")
        }
        val client = this.billingClient
        if (client != null && client.d()) {
            this.billingClient!!.c()
            this.billingClient = null
        }
        this.installed = false
        this.ownedSubscriptions.clear()
    }

    /**
     * The first call sets installed and calls handleInstall. Later calls do nothing until dispose
     * clears the flag.
     */
    fun notifyInstalled() {
        GameLog.debug("setInstalledAndNotifyObserver()")
        if (!installed) {
            installed = true
            observer!!.handleInstall()
        }
    }

    /**
     * Routes PurchaseObserver events to the outer callback. It keeps no state of its own and reads
     * config, ownedSubscriptions and callback from the enclosing client.
     */
    inner class BillingObserver : PurchaseObserver {
        /**
         * Shared by direct purchases and restores. It records subscription ownership, then reports
         * success with the order id as data. fromRestore is only logged.
         */
        fun notifyPurchase(transaction: Transaction, fromRestore: Boolean) {
            GameLog.debug("handlePurchase() - ,transaction=$transaction,fromRestore=$fromRestore")
            val identifier = transaction.getIdentifier()
            val offer = config!!.getOffer(identifier)
            if (offer != null && offer.getType() == OfferType.SUBSCRIPTION) {
                if (!ownedSubscriptions.contains(identifier)) {
                    ownedSubscriptions.add(identifier)
                }
            }

            val callbackData = LorroLixCallback.CallbackData()
            callbackData.result = true
            callbackData.msg = "Purchase success."
            callbackData.data = transaction.getOrderId()
            callback?.callback(callbackData)
            callback = null
        }

        override fun handleInstall() {
            GameLog.debug("handleInstall()")
        }

        override fun handleInstallError(e: Throwable) {
            GameLog.debug("handleInstallError() - e=" + e.message)
        }

        override fun handlePurchase(transaction: Transaction) {
            GameLog.debug("handlePurchase() - ,transaction=$transaction")

            notifyPurchase(transaction, false)
        }

        override fun handlePurchaseCanceled() {
            GameLog.debug("handlePurchaseCanceled")
            val callbackData = LorroLixCallback.CallbackData()
            callbackData.result = false
            callbackData.msg = "Purchase Canceled"
            callback?.callback(callbackData)
            callback = null
        }

        override fun handlePurchaseError(e: Throwable) {
            GameLog.debug("handlePurchaseError,e=" + e.message)
            val callbackData = LorroLixCallback.CallbackData()
            callbackData.result = false
            callbackData.msg = "Purchase Failure.error=" + e.message
            callback?.callback(callbackData)
            callback = null
        }

        /**
         * Each restored transaction goes through notifyPurchase. Because that clears callback,
         * only the first one can reach a callback that was set beforehand.
         */
        override fun handleRestore(transactions: Array<out Transaction>?) {
            GameLog.debug("handleRestore() - transactions=$transactions")
            if (transactions != null && transactions.size > 0) {
                for (transaction in transactions) {
                    notifyPurchase(transaction, true)
                }
            }
        }

        /**
         * Restore errors are only logged. The stored callback is neither called nor cleared.
         */
        override fun handleRestoreError(e: Throwable) {
            GameLog.error("handleRestoreError() - e=" + e.message)
        }
    }

    companion object {
        @JvmStatic
        fun querySubscriptions(client: BillingClient) {
            GameLog.debug("queryPurchasedSubs()")

            val paramsBuilder = p_2.a_2()
            paramsBuilder.a = "subs"
            val params = p_2(paramsBuilder)
            client.billingClient!!.g(params, SubsQueryListener(client))
        }
    }
}
