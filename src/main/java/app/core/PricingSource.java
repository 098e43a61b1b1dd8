package app.core;

import java.util.ArrayList;

/**
 * Receives the answer to a product details query.
 */
public interface PricingSource {
    void onProductDetailsResponse(OfferConfig result, ArrayList<ProductDetail> products);
}
