package app.core;

/**
 * One product to query: its id and type ("inapp" or "subs").
 */
public final class Product {
    public final String productId;
    public final String productType;

    public Product(ProductBuilder builder) {
        // The fields are copied now, so later changes to the builder do not reach this product.
        productId = builder.productId;
        productType = builder.productType;
    }
}
