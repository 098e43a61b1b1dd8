package app.tasks;

import com.valdaren.android.cards.common.Billing;

import java.util.ArrayList;

import app.core.BillingResult;
import app.core.ProductDetailsResponseListener;

/**
 * Queries the prices of the skus the engine asked for: in-app details first, then subscription
 * details, both handed to a PricingLoader.
 */
public final class PriceQueryTask implements Runnable, ProductDetailsResponseListener {
  public final Billing billing;
  public final String[] skus;
  public final int[] types;
  public final long queryId;
  public final int kind;
  /**
   * run fills this list and the in-app answer reads it, so run must come first.
   */
  public final ArrayList subscriptionSkus = new ArrayList();

  public PriceQueryTask(Billing billing, String[] skus, int[] types, long queryId, int kind) {
    this.billing = billing;
    this.skus = skus;
    this.types = types;
    this.queryId = queryId;
    this.kind = kind;
  }

  @Override
  public void run() {
    ArrayList inAppSkus = new ArrayList();
    for (int i = 0; i < skus.length; i++) {
      String sku = skus[i];
      // A subscription sku carries its plan and offer after the product id, unless it ends in
      // ".default.0"; each product is asked for once.
      if (types[i] == 1 && !sku.endsWith(".default.0"))
        sku = Billing.skuSuffixPattern.matcher(sku).replaceFirst("");
      // Any type other than 1 counts as in-app.
      ArrayList list = (types[i] == 1) ? subscriptionSkus : inAppSkus;
      // Each product is kept once, in order of first appearance.
      if (!list.contains(sku))
        list.add(sku);
    }
    // In-app details are asked for first. Their answer, in onProductDetailsResponse, starts the
    // subscription query.
    billing.queryProductDetails(0, inAppSkus, this);
  }

  @Override
  public void onProductDetailsResponse(BillingResult result, ArrayList products) {
    // The in-app result and products are carried forward, so PricingLoader receives both answers.
    billing.queryProductDetails(1, subscriptionSkus, new PricingLoader(billing, result, products, skus, queryId));
  }
}
