/*
 * Wraps a billing result callback with a retry rule. Each result is tested against retryCondition.
 * If no retry is needed, or none are left, the result goes to resultHandler. Otherwise a RetryTask
 * carrying the same settings is posted after delayMillis.
 */
package app.tasks;

import android.util.Log;

import com.valdaren.android.cards.common.Billing;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class RetryingConsumer implements Consumer {
  public final Billing billing;
  public final Predicate retryCondition;
  public final int retriesLeft;
  public final long delayMillis;
  public final Consumer nextConsumer;
  public final BiConsumer resultHandler;

  public RetryingConsumer(
    int retriesLeft,
    long delayMillis,
    Billing billing,
    BiConsumer resultHandler,
    Consumer nextConsumer,
    Predicate retryCondition1) {
    this.billing = billing;
    this.retryCondition = retryCondition1;
    this.retriesLeft = retriesLeft;
    this.delayMillis = delayMillis;
    this.nextConsumer = nextConsumer;
    this.resultHandler = resultHandler;
  }

  @Override
  public void accept(Object result) {
    int retriesLeft = this.retriesLeft;
    long delayMillis = this.delayMillis;
    Consumer nextConsumer = this.nextConsumer;
    BiConsumer resultHandler = this.resultHandler;
    Billing billing = this.billing;
    billing.getClass();
    boolean retry = retryCondition.test(result);
    // For example, with the condition true and retriesLeft 0, the handler receives (result, true).
    // A true flag tells it that retries ran out, while false means the result was accepted.
    if (!retry || retriesLeft <= 0) {
      resultHandler.accept(result, retry);
    }
    else {
      Log.i("Billing", "Needs to retry within " + delayMillis + " ms");
      // The RetryTask receives retriesLeft unchanged. How the count goes down is left to it. The
      // delay is scheduled through the GL view's postDelayed.
      billing.activity.glView.postDelayed(new RetryTask(retriesLeft, delayMillis, billing, resultHandler, nextConsumer, retryCondition), delayMillis);
    }
  }
}
