package androidx.compose.ui.text.input;

import com.valdaren.android.cards.common.Billing;

import app.core.OfferConfig;

// Consume listener: hands the store's answer for one consume to the engine on the GL thread.
public final class a_2 {
    public final Billing billing;

    public final long id;

    public a_2(Billing billing, long id) {
        super();
        this.billing = billing;
        this.id = id;
    }

    public final void onConsumeResponse(OfferConfig result) {
        billing.activity.glView.queueEvent(() -> Billing.dispatchConsumeResponse(result.responseCode, id, billing));
    }
}
