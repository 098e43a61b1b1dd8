package app.tasks;

import app.core.OfferConfig;

import java.util.List;

/**
 * Holds an offer config together with its item list.
 */
public final class ProductBundle {
  public final OfferConfig config;
  public final List items;

  public ProductBundle(OfferConfig config, List items) {
    this.config = config;
    this.items = items;
  }
}
