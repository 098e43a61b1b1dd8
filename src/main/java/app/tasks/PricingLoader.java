/*
 * Handles the subscription product query's response by merging it with an earlier in-app product
 * list into one list of pricings. It then filters the list by SKU and hands it to the GL thread.
 * In-app products with price info become one pricing each. Each subscription plan that has offers
 * becomes one pricing priced by its last offer. In-app entries come first, then subscriptions. The
 * constructor supplies the in-app result and list, the SKU filter and the query id; the response
 * supplies the subscription result and products.
 */
package app.tasks;

import com.valdaren.android.cards.common.Billing;

import app.core.BillingResult;
import app.core.BillingResults;
import app.core.OfferDetail;
import app.core.PriceInfo;
import app.core.ProductDetail;
import app.core.ProductDetailsResponseListener;
import app.core.Subscription;
import app.util.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PricingLoader implements ProductDetailsResponseListener {
  public final Object billing;
  public final Object inAppResult;
  public final Object productList;
  public final Object skuFilter;
  public final long queryId;

  public PricingLoader(Billing billing, BillingResult inAppResult, ArrayList productList, String[] skuFilter, long queryId) {
    this.billing = billing;
    this.inAppResult = inAppResult;
    this.productList = productList;
    this.skuFilter = skuFilter;
    this.queryId = queryId;
  }

  @Override
  public void onProductDetailsResponse(BillingResult subsResult, ArrayList products) {
    Billing billing = (Billing) this.billing;
    BillingResult inAppResult = (BillingResult) this.inAppResult;
    List productList = (List) this.productList;
    String[] skuFilter = (String[]) this.skuFilter;
    long queryId = this.queryId;
    billing.getClass();

    // A failed in-app query's code wins; an OK one falls back to the subscription query's code.
    int responseCode = inAppResult.responseCode != BillingResults.OK.responseCode ? inAppResult.responseCode : subsResult.responseCode;
    ArrayList pricings = new ArrayList();
    ArrayList productPricings = new ArrayList();
    for (ProductDetail product : (List<ProductDetail>) productList) {
      PriceInfo priceInfo = product.getPriceInfo();
      Billing.Pricing pricing;
      // Products without price info are left out rather than given an empty price.
      if (priceInfo == null) {
        pricing = null;
      } else {
        pricing = billing.new Pricing(product.sku, priceInfo.price, priceInfo.label, product, null);
      }
      if (pricing != null) {
        productPricings.add(pricing);
      }
    }
    pricings.addAll(productPricings);

    ArrayList subscriptionPricings = new ArrayList();
    for (ProductDetail product : (ArrayList<ProductDetail>) products) {
      List subscriptions = product.subscriptions;
      // Products without a subscription list, such as plain in-app items, add nothing here.
      if (subscriptions == null) {
        continue;
      }
      for (Subscription subscription : (List<Subscription>) subscriptions) {
        String planId = subscription.planId;
        List offers = subscription.offers.entries;
        offers.size();
        for (OfferDetail offerDetail : (List<OfferDetail>) offers) {
          long price = offerDetail.price;
        }
        Billing.Pricing pricing;
        // A plan with no offer entries yields no pricing.
        if (offers.isEmpty()) {
          pricing = null;
        } else {
          // the last offer entry gives the price
          OfferDetail lastOffer = (OfferDetail) offers.get(offers.size() - 1);
          String sku = product.sku;
          // non-default SKUs get the plan and offer appended
          if (!sku.endsWith(".default.0")) {
            // The suffix is the plan id and then the offer id, with "default" standing in for a
            // missing offer id. This gives each plan/offer pair of one product its own SKU.
            StringBuilder builder = TextUtil.startBuilder(sku, ".").append(subscription.planId).append(".");
            String offerId = subscription.offerId;
            if (offerId == null) {
              offerId = "default";
            }
            sku = builder.append(offerId).toString();
          }
          pricing = billing.new Pricing(sku, lastOffer.price, lastOffer.label, product, subscription);
        }
        if (pricing != null) {
          subscriptionPricings.add(pricing);
        }
      }
    }
    pricings.addAll(subscriptionPricings);

    for (Billing.Pricing pricing : (ArrayList<Billing.Pricing>) pricings) {
      pricing.getSku();
      pricing.getLabel();
    }
    List skuList = Arrays.asList(skuFilter);
    // Every pricing for which the predicate built from skuFilter returns true is removed. If
    // skuFilter is null, Arrays.asList throws before anything is dispatched.
    pricings.removeIf(new SkuListPredicate(skuList));
    for (Billing.Pricing pricing : (ArrayList<Billing.Pricing>) pricings) {
      pricing.getSku();
      pricing.getLabel();
    }

    // Dispatch runs on the GL thread with the query id and the resolved response code.
    billing.activity.glView.queueEvent(() -> Billing.dispatchProductPricings(billing, queryId, responseCode, pricings));
  }
}
