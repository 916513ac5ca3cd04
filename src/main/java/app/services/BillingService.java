/*
 * Purchases a product by id, reporting through a callback; dispose frees it.
 */
package app.services;

import com.lorrolix.common.LorroLixCallback;

/**
 * The store's purchase service.
 */
public interface BillingService {

    void purchase(String productId, LorroLixCallback callback);

    void dispose();
}
