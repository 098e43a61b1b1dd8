/*
 * Parses one offer object from the store's JSON, adding its pricing phases to offers in array
 * order.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One offer of a subscription's base plan, with its pricing phases in order.
 */
public final class Subscription {
    public static final class Phases {
        public final List<OfferDetail> entries = new ArrayList<>();
    }

    public final String planId;
    public final String offerId;
    public final String offerToken;
    public final Phases offers = new Phases();

    public Subscription(JSONObject json) throws JSONException {
        planId = json.getString("basePlanId");
        // isNull is true for a missing key and for JSON null, so both give a null offerId.
        offerId = json.isNull("offerId") ? null : json.getString("offerId");
        offerToken = json.getString("offerIdToken");
        // getJSONArray throws when pricingPhases is absent, failing the whole parse.
        JSONArray phases = json.getJSONArray("pricingPhases");
        for (int i = 0; i < phases.length(); i++)
            offers.entries.add(new OfferDetail(phases.getJSONObject(i)));
    }
}
