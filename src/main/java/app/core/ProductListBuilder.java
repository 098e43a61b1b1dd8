/*
 * Carries the list ProductDetailsQuery copies; the source argument is ignored.
 */
package app.core;

import java.util.List;

public final class ProductListBuilder {
    public List<Product> productList;

    public ProductListBuilder(QuerySource source) {
    }
}
