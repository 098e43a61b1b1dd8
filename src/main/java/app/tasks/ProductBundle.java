package app.tasks;

import app.core.BillingResult;

import java.util.List;

/**
 * Holds an offer config together with its item list.
 */
public final class ProductBundle {
  public final BillingResult config;
  public final List items;

  public ProductBundle(BillingResult config, List items) {
    this.config = config;
    this.items = items;
  }
}
