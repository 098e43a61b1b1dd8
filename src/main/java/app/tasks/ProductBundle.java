package app.tasks;

import app.core.BillingResult;

import java.util.List;

/**
 * Holds a billing result together with its item list.
 */
public final class ProductBundle {
  public final BillingResult result;
  public final List items;

  public ProductBundle(BillingResult result, List items) {
    this.result = result;
    this.items = items;
  }
}
