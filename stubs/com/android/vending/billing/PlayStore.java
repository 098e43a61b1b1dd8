// Stand-in for Google Play's in-app billing service (com.android.vending): not served.
package com.android.vending.billing;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * A local Binder the billing client calls directly. It takes no payment: it owns no purchases
 * and its catalogue is empty until a test fills them; the purchases it records are pending and
 * unsigned.
 */
public class PlayStore extends Binder {
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DETAILS_LIST = "DETAILS_LIST";
    public static final String PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

    /** Product details JSON (productId, type, prices, offers) by "type:productId". */
    public final Map<String, String> catalogue = new HashMap<>();
    /** Paid purchases (JSON with productId, purchaseToken, purchaseState) by product type. */
    public final Map<String, List<String>> owned = new HashMap<>();
    /** Purchases recorded by billing flows, and the tokens consumed and acknowledged. */
    public final List<String> recorded = new ArrayList<>();
    public final List<String> consumed = new ArrayList<>();
    public final List<String> acknowledged = new ArrayList<>();
    /** 0, or the error code every call answers with. */
    public volatile int failure;

    /** Makes a store that Robolectric binds for the billing service's action and package. */
    public static PlayStore register() {
        Application application = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName("com.android.vending", PlayStore.class.getName());
        ShadowPackageManager packages = shadowOf(application.getPackageManager());
        packages.addServiceIfNotPresent(component);
        try {
            packages.addIntentFilterForService(component, new IntentFilter(ACTION));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        PlayStore store = new PlayStore();
        shadowOf(application).setComponentNameAndServiceForBindService(component, store);
        return store;
    }

    public synchronized void addProduct(String json) throws JSONException {
        JSONObject product = new JSONObject(json);
        catalogue.put(product.getString("type") + ":" + product.getString("productId"), json);
    }

    private Bundle answer(int responseCode, String key, ArrayList<String> values) {
        Bundle answer = new Bundle();
        answer.putInt(RESPONSE_CODE, responseCode);
        answer.putStringArrayList(key, responseCode == 0 ? values : new ArrayList<>());
        return answer;
    }

    public int isFeatureSupported(String feature) {
        // Every other feature answers FEATURE_NOT_SUPPORTED (-2), though the Play Store supports
        // several more.
        return failure != 0 ? failure : "subscriptions".equals(feature) ? 0 : -2;
    }

    /** Details of the known products among ids; unknown ones are left out. */
    public synchronized Bundle getProductDetails(String type, List<String> ids) {
        ArrayList<String> details = new ArrayList<>();
        for (String id : ids)
            if (catalogue.containsKey(type + ":" + id))
                details.add(catalogue.get(type + ":" + id));
        return answer(failure, DETAILS_LIST, details);
    }

    /** Purchases come with empty signatures: the store cannot sign. */
    private Bundle purchases(int responseCode, ArrayList<String> purchases) {
        Bundle answer = answer(responseCode, PURCHASE_DATA_LIST, purchases);
        int count = answer.getStringArrayList(PURCHASE_DATA_LIST).size();
        answer.putStringArrayList(SIGNATURE_LIST, new ArrayList<>(Collections.nCopies(count, "")));
        return answer;
    }

    public synchronized Bundle getPurchases(String type) {
        return purchases(failure, new ArrayList<>(owned.getOrDefault(type, List.of())));
    }

    /** Records a pending (unpaid), unsigned purchase of a known product; else ITEM_UNAVAILABLE (4). */
    public synchronized Bundle buy(String productId, String type, String offerToken, String accountId, String profileId)
            throws JSONException {
        int responseCode = failure != 0 ? failure : catalogue.containsKey(type + ":" + productId) ? 0 : 4;
        ArrayList<String> purchases = new ArrayList<>();
        if (responseCode == 0) {
            purchases.add(new JSONObject().put("productId", productId).put("offerToken", offerToken)
                .put("purchaseToken", UUID.randomUUID().toString()).put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 4).put("acknowledged", false)
                .put("obfuscatedAccountId", accountId).put("obfuscatedProfileId", profileId).toString());
            // The purchase is never added to owned, so getPurchases will not list it; the Play
            // Store also returns pending purchases there.
            recorded.addAll(purchases);
        }
        return purchases(responseCode, purchases);
    }

    /** The owned purchase holding token, or null. */
    private String find(String token) throws JSONException {
        for (List<String> purchases : owned.values())
            for (String purchase : purchases)
                if (new JSONObject(purchase).getString("purchaseToken").equals(token))
                    return purchase;
        return null;
    }

    /** Consumes an owned purchase; ITEM_NOT_OWNED (8) for any other token. */
    public synchronized int consume(String token) throws JSONException {
        String purchase = find(token);
        if (failure != 0 || purchase == null)
            return failure != 0 ? failure : 8;
        for (List<String> purchases : owned.values())
            purchases.remove(purchase);
        consumed.add(token);
        return 0;
    }

    public synchronized int acknowledge(String token) throws JSONException {
        if (failure != 0 || find(token) == null)
            return failure != 0 ? failure : 8;
        // The purchase JSON keeps acknowledged false, while the Play Store reports it as
        // acknowledged afterwards.
        acknowledged.add(token);
        return 0;
    }
}
