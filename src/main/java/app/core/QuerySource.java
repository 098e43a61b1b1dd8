package app.core;

/**
 * Where a product list comes from; Billing builds its lists from scratch (null).
 */
public interface QuerySource {
}
