package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A price from the store's details: the amount in micros and its display label.
 */
public class PriceInfo {
    public final long price;
    public final String label;

    public PriceInfo(JSONObject json) throws JSONException {
        // Micros: 1990000 means 1.99 in the product's currency.
        price = json.getLong("priceAmountMicros");
        label = json.getString("formattedPrice");
    }
}
