package app.tasks;

import com.valdaren.android.cards.common.Billing;

import java.util.List;
import java.util.function.Predicate;

/**
 * True for a pricing whose sku the engine did not ask for.
 */
public final class SkuListPredicate implements Predicate {
  public final List skus;

  public SkuListPredicate(List skus) {
    this.skus = skus;
  }

  @Override
  public boolean test(Object pricing) {
    // Compares whole strings, so a sku with a plan suffix differs from its bare product id.
    return !skus.contains(((Billing.Pricing) pricing).sku);
  }
}
