package app.tasks;

import android.graphics.Rect;

import com.android.billingclient.api.Purchase;
import com.valdaren.android.cards.common.AnalyticsHolder;
import com.valdaren.android.cards.common.Billing;
import com.valdaren.android.cards.common.MainActivity;

// Task over two values, chosen by kind: 18 acknowledges a purchase, 21 sets an analytics
// user property, 22 reports the visible frame to the native side.
public final class AckPropertyOrKeyboardTask implements Runnable {
    public final int kind;

    public final Object first;

    public final Object second;

    public AckPropertyOrKeyboardTask(int kind, Object first, Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any other kind does nothing.
        switch (kind) {
            case 18:
                // first is the Billing, second the purchase to acknowledge once connected.
                ((Billing) first).runWhenConnected(() -> ((Billing) first).billingClient.acknowledgePurchase(
                    ((Purchase) second).getPurchaseToken()));
                return;
            case 21:
                // first is the property name and second its value; a non-String in either makes
                // the cast throw.
                AnalyticsHolder.analytics.setUserProperty((String) first, (String) second);
                return;
            case 22:
                // first is the activity and second the visible frame.
                MainActivity.keyboardDisplay((MainActivity) first, (Rect) second);
                return;
        }
    }
}
