package app.core;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesQueryListener {
    void onQueryPurchasesResponse(OfferConfig result, List<Purchase> purchases);
}
