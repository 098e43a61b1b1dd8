package app.tasks;

import com.valdaren.android.cards.common.Billing;

import app.core.Subscription;

/**
 * Launches the store's purchase flow for a Pricing's product, and its offer for a subscription.
 */
public final class PurchaseTask implements Runnable {
  public final Billing billing;
  public final Object pricing;
  public final String accountId;
  public final int kind;

  public PurchaseTask(Billing billing, Object pricing, String accountId, int kind) {
    this.billing = billing;
    this.pricing = pricing;
    this.accountId = accountId;
    this.kind = kind;
  }

  @Override
  public void run() {
    Billing.Pricing pricing = (Billing.Pricing) this.pricing;
    // With no extras, neither an offer token nor a profile id is sent.
    Subscription offer = pricing.extras;
    // A subscription offer's plan and offer go in the profile id as "account/plan/offer", from
    // which getPurchaseSku gives back the pricing's sku.
    String profileId = (offer == null || pricing.sku.endsWith(".default.0")) ? null
      : accountId + "/" + offer.planId + "/" + (offer.offerId == null ? "default" : offer.offerId);
    // The flow starts only once connected; pricing, offer and profileId are captured now.
    billing.runWhenConnected(() -> billing.billingClient.launchBillingFlow(
      pricing.priceInfo, offer == null ? null : offer.offerToken, accountId, profileId));
  }
}
