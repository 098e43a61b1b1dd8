package com.applovin.impl;

import com.android.billingclient.api.Purchase;
import com.valdaren.android.cards.common.Billing;

// Merged lambda: kind 3 consumes a purchase once the store is connected; the engine hears the
// answer under the query id.
public final class pw implements Runnable {
    public final Billing billing;

    public final Purchase purchase;

    public final long id;

    public final int kind;

    public pw(Billing billing, Purchase purchase, long id, int kind) {
        super();
        this.billing = billing;
        this.purchase = purchase;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                billing.runWhenConnected(() -> billing.billingClient.consumeAsync(
                    purchase.getPurchaseToken(), new androidx.compose.ui.text.input.a_2(billing, id)));
                return;
        }
    }
}
