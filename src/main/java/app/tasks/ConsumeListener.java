package app.tasks;

import com.valdaren.android.cards.common.Billing;

import app.core.BillingResult;

// Consume listener: hands the store's answer for one consume to the engine on the GL thread.
public final class ConsumeListener {
    public final Billing billing;

    public final long id;

    public ConsumeListener(Billing billing, long id) {
        super();
        this.billing = billing;
        this.id = id;
    }

    public final void onConsumeResponse(BillingResult result) {
        // result is captured, and its code is read only when the event runs on the GL thread.
        billing.activity.glView.queueEvent(() -> Billing.dispatchConsumeResponse(result.responseCode, id, billing));
    }
}
