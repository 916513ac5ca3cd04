// Stand-in of the Google Play Billing Library's client (BillingClientImpl, under the obfuscated name the game uses; the library is on Google Maven only): it connects at once, knows the products asked for but no prices, keeps no purchases, and answers every purchase flow unpaid (canceled), exactly once, through the PurchasesUpdatedListener; only a test's call of payNextPurchase makes the next flow answer paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d_2 {
    private static String paidOrderId;
    private final n_2 listener;
    private boolean ready;

    public d_2(Context context, n_2 listener) {
        this.listener = listener;
    }

    /** Test hook: the next purchase flow answers paid, with this order id. */
    public static void payNextPurchase(String orderId) {
        paidOrderId = orderId;
    }

    private static g_2 result(int responseCode) {
        g_2 result = new g_2();
        result.a = responseCode;
        return result;
    }

    public void a(a_2 params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(result(0));
    }

    public void b(h_2 params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(result(0), params.a);
    }

    public void c() {
        ready = false;
    }

    public boolean d() {
        return ready;
    }

    public void e(Activity activity, f_2 params) throws JSONException {
        String orderId = paidOrderId;
        paidOrderId = null;
        if (orderId == null) {
            listener.onPurchasesUpdated(result(1), null);
            return;
        }
        JSONObject json = new JSONObject().put("orderId", orderId).put("productId", params.a.get(0).a.c)
                .put("purchaseToken", "token-" + orderId).put("purchaseState", 1)
                .put("purchaseTime", System.currentTimeMillis()).put("acknowledged", false);
        listener.onPurchasesUpdated(result(0), Collections.singletonList(new Purchase(json.toString(), "")));
    }

    public void f(o_2 params, ProductDetailsResponseListener listener) {
        List<k_2> list = new ArrayList<>();
        for (o_2.b_2 product : params.a) {
            k_2 details = new k_2();
            details.c = product.a;
            details.d = product.b;
            if ("subs".equals(product.b)) {
                k_2.d_2 offer = new k_2.d_2();
                offer.a = "offer-" + product.a;
                details.i = Collections.singletonList(offer);
            }
            list.add(details);
        }
        listener.onProductDetailsResponse(result(0), list);
    }

    /**
     * Always answers with no purchases, unlike the real library, which reports those the user
     * owns.
     */
    public void g(p_2 params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(0), new ArrayList<>());
    }

    /**
     * Answers OK at once on the calling thread and marks the client ready; the real library
     * connects asynchronously.
     */
    public void h(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(result(0));
    }
}
