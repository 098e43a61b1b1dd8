package app.tasks;

import com.android.billingclient.api.Purchase;
import com.valdaren.android.cards.common.Billing;

// Kind 3 consumes a purchase once the store is connected; the engine hears the
// answer under the query id.
public final class ConsumeTask implements Runnable {
    public final Billing billing;

    public final Purchase purchase;

    public final long id;

    public final int kind;

    public ConsumeTask(Billing billing, Purchase purchase, long id, int kind) {
        super();
        this.billing = billing;
        this.purchase = purchase;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 3 does nothing.
        switch (kind) {
            case 3:
                // The consume waits for the connection. A new listener per call keeps each answer
                // tied to its own id.
                billing.runWhenConnected(() -> billing.billingClient.consumeAsync(
                    purchase.getPurchaseToken(), new ConsumeListener(billing, id)));
                return;
        }
    }
}
