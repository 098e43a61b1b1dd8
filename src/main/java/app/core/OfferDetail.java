package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One pricing phase of a subscription offer.
 */
public final class OfferDetail extends PriceInfo {
    public OfferDetail(JSONObject json) throws JSONException {
        // Reads the same micros price and label fields as PriceInfo.
        super(json);
    }
}
