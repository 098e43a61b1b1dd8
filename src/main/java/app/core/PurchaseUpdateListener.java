/*
 * Receives a purchase flow's result and the purchases it returned.
 */
package app.core;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
