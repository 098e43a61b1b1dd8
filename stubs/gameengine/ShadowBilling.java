// Stand-in for the native game engine's side of Billing (libnative): records each call in Engine.
package gameengine;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.valdaren.android.cards.common.Billing")
public class ShadowBilling
{
    @Implementation
    protected void onConsumeResponse(int resultType, long queryId)
    {
        Engine.record("onConsumeResponse", resultType, queryId);
    }

    @Implementation
    protected void onProductPricings(long queryId, int resultType,
        @ClassName("[Lcom.valdaren.android.cards.common.Billing$Pricing;") Object pricings)
    {
        Engine.record("onProductPricings", queryId, resultType, pricings);
    }

    @Implementation
    protected void onPurchases(int resultCode,
        @ClassName("[Lcom.android.billingclient.api.Purchase;") Object purchases, boolean fromQuery)
    {
        Engine.record("onPurchases", resultCode, purchases, fromQuery);
    }

    @Implementation
    protected void onSubsSupport(long queryId, int resultType, boolean supported)
    {
        Engine.record("onSubsSupport", queryId, resultType, supported);
    }
}
