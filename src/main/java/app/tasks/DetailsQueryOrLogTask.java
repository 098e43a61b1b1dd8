package app.tasks;

import android.os.Bundle;

import com.valdaren.android.cards.common.AnalyticsHolder;
import com.valdaren.android.cards.common.Billing;

import java.util.Map;

import app.core.ProductDetailsQuery;
import app.core.ProductDetailsResponseListener;

// Task over three values, chosen by kind: 6 queries product details, 7 logs an analytics event.
public final class DetailsQueryOrLogTask implements Runnable {
    public final Object first;

    public final Object second;

    public final Object third;

    public final int kind;

    public DetailsQueryOrLogTask(Object first, Object second, Object third, int kind) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any other kind does nothing.
        switch (kind) {
            case 6:
                // first is the Billing, second the details query, third the listener of its answer.
                ((Billing) first).billingClient.queryProductDetailsAsync((ProductDetailsQuery) second, (ProductDetailsResponseListener) third);
                return;
            case 7: {
                // first is the activity, second the event name, third its parameters.
                Bundle bundle = new Bundle();
                // Every key and value must be a String, or the cast throws. An empty map logs the
                // event with an empty bundle.
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) third).entrySet())
                    bundle.putString((String) entry.getKey(), (String) entry.getValue());
                // second must be the event name as a String.
                AnalyticsHolder.analytics.logEvent((String) second, bundle);
                return;
            }
        }
    }
}
