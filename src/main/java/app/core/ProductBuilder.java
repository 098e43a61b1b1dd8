/*
 * Fields set before Product copies them; the constructor argument is ignored.
 */
package app.core;

public final class ProductBuilder {
    public String productId;
    public String productType;

    public ProductBuilder(int unused) {
    }
}
