package app.core;

import java.util.ArrayList;

/**
 * Receives the answer to a product details query.
 */
public interface ProductDetailsResponseListener {
    /**
     * Called on the main thread by PlayStoreClient.queryProductDetailsAsync.
     */
    void onProductDetailsResponse(BillingResult result, ArrayList<ProductDetail> products);
}
