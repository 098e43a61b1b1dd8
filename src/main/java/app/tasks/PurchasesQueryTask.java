package app.tasks;

import com.valdaren.android.cards.common.Billing;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

import app.core.BillingResults;

// Kind 2 queries the owned purchases of one type, retrying while the answer is not
// OK (not at all when isFinal), and hands the last answer to the engine on the GL thread.
public final class PurchasesQueryTask implements Runnable {
    public final Billing billing;

    public final int type;

    public final boolean isFinal;

    public final int kind;

    public PurchasesQueryTask(Billing billing, int type, boolean isFinal, int kind) {
        super();
        this.billing = billing;
        this.type = type;
        this.isFinal = isFinal;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // query runs one attempt and feeds its answer to next, the consumer given for that
                // attempt.
                Consumer query = next -> billing.runWhenConnected(() -> billing.queryPurchasesAsync(type,
                    (result, purchases) -> ((Consumer) next).accept(new ProductBundle(result, purchases))));
                // The answer goes to the engine through queueEvent, so dispatchPurchases runs on
                // the GL thread, not the store's callback thread.
                BiConsumer handler = (bundle, retryWanted) ->
                    billing.activity.glView.queueEvent(() -> Billing.dispatchPurchases(billing, (ProductBundle) bundle));
                // Any code other than OK counts as a failure and is retried while retries remain.
                Predicate notOk = bundle -> ((ProductBundle) bundle).result.responseCode != BillingResults.OK.responseCode;
                // Up to three retries, two seconds apart.
                query.accept(new RetryingConsumer(isFinal ? 0 : 3, 2000L, billing, handler, query, notOk));
                return;
            }
        }
    }
}
