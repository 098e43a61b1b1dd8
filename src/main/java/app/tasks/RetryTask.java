/*
 * When run, it restarts the wrapped work by handing nextConsumer a new RetryingConsumer made from
 * the same settings.
 */
package app.tasks;

import com.valdaren.android.cards.common.Billing;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Starts the next try of a RetryingConsumer's work, with one retry less.
 */
public final class RetryTask implements Runnable {
  public final int retriesLeft;
  public final long delayMillis;
  public final Billing billing;
  public final BiConsumer resultHandler;
  public final Consumer nextConsumer;
  public final Predicate retryCondition;

  public RetryTask(
    int retriesLeft,
    long delayMillis,
    Billing billing,
    BiConsumer resultHandler,
    Consumer nextConsumer,
    Predicate retryCondition) {
    this.retriesLeft = retriesLeft;
    this.delayMillis = delayMillis;
    this.billing = billing;
    this.resultHandler = resultHandler;
    this.nextConsumer = nextConsumer;
    this.retryCondition = retryCondition;
  }

  @Override
  public void run() {
    // Only the count changes: a task holding 3 gives the new consumer 2, while delay, billing,
    // handler, work and condition pass on unchanged.
    nextConsumer.accept(new RetryingConsumer(retriesLeft - 1, delayMillis, billing, resultHandler, nextConsumer, retryCondition));
  }
}
