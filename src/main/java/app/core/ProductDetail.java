package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's details as the store sends them (JSON): its id, type, one-time price and
 * subscription offers.
 */
public final class ProductDetail {
    public final String sku;
    public final String type;
    /** Null for a product that is not a subscription. */
    public final List<Subscription> subscriptions;
    private final PriceInfo priceInfo;

    public ProductDetail(String json) throws JSONException {
        JSONObject details = new JSONObject(json);
        sku = details.getString("productId");
        type = details.getString("type");
        JSONObject oneTime = details.optJSONObject("oneTimePurchaseOfferDetails");
        // Null when the store sends no one-time offer.
        priceInfo = oneTime == null ? null : new PriceInfo(oneTime);
        JSONArray offers = details.optJSONArray("subscriptionOfferDetails");
        // Null without an offers array; an empty array gives an empty list.
        subscriptions = offers == null ? null : new ArrayList<>();
        for (int i = 0; offers != null && i < offers.length(); i++)
            subscriptions.add(new Subscription(offers.getJSONObject(i)));
    }

    /** Null without a one-time price. */
    public PriceInfo getPriceInfo() {
        return priceInfo;
    }
}
