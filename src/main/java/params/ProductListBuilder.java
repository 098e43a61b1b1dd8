package params;

import java.util.List;

import app.core.Product;

public final class ProductListBuilder {
    public List<Product> productList;

    public ProductListBuilder(QuerySource source) {
    }
}
