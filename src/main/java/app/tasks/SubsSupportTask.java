package app.tasks;

import com.valdaren.android.cards.common.Billing;

import app.core.BillingResult;

/**
 * Asks the store whether subscriptions are supported and tells the engine on the GL thread.
 */
public final class SubsSupportTask implements Runnable {
  public final int kind;
  public final long queryId;
  public final Billing billing;

  public SubsSupportTask(int kind, long queryId, Billing billing) {
    this.kind = kind;
    this.queryId = queryId;
    this.billing = billing;
  }

  @Override
  public void run() {
    billing.runWhenConnected(() -> {
      // The check waits for the connection. result is captured and handed to the engine on the GL
      // thread.
      BillingResult result = billing.billingClient.isFeatureSupported("subscriptions");
      billing.activity.glView.queueEvent(() -> Billing.dispatchSubsSupport(billing, result, queryId));
    });
  }
}
