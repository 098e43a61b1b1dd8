package app.core;

import java.util.List;

/**
 * The products of one details query, all of the same type.
 */
public final class ProductDetailsQuery {
    public final List<Product> productList;

    public ProductDetailsQuery(ProductListBuilder builder) {
        // Shares the builder's list, so later changes to that list show here.
        productList = builder.productList;
    }
}
