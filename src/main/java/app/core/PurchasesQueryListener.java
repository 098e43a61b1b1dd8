/*
 * Receives a purchases query's result and the purchases the store listed.
 */
package app.core;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesQueryListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
