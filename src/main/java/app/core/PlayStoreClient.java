/*
 * Each request method captures its inputs and passes async a Callable that asks the bound store
 * service off the main thread; the Callable returns a Runnable, run on the main thread, that hands
 * the parsed answer to the listener. async posts a delayed schedule on a main-looper handler
 * before the call starts. A finished call removes that schedule unless its task was cancelled
 * first. Readiness rests on connectionState and service, which BillingServiceConnection writes.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.PlayStore;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import app.tasks.ConsumeListener;

/**
 * The app's client of the Play store's billing service. Calls run off the main thread and answer
 * on it; each is timed out by a DispatchTask (SCHEDULE) that runs the call's timeout kind.
 */
public final class PlayStoreClient {
    /**
     * Holds the listener that purchase flows report to, set by the constructor.
     */
    public static final class BroadcastManager {
        public PurchaseUpdateListener listener;
    }

    /**
     * 30 s: the delay before a call's schedule runs on the main thread.
     */
    public static final long TIMEOUT_MILLIS = 30000L;

    public final String libraryVersion = "7.1.1";
    public final PendingPurchasesOptions pendingPurchases;
    public final Context context;
    public final BroadcastManager broadcasts = new BroadcastManager();
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int connectionState;
    public BillingServiceConnection serviceConnection;
    /**
     * Volatile because bind callbacks write it and pool threads read it; null while unbound.
     */
    public volatile PlayStore service;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public PlayStoreClient(PendingPurchasesOptions pendingPurchases, Context context, PurchaseUpdateListener listener) {
        this.pendingPurchases = pendingPurchases;
        this.context = context;
        broadcasts.listener = listener;
    }

    /**
     * State 2 with a null service, or a service without state 2, is not ready.
     */
    public boolean isReady() {
        return connectionState == 2 && service != null;
    }

    public void logSuccess(BillingLogs log) {
        Log.i("BillingClient", log.toString());
    }

    public void logFailure(BillingLogs log) {
        Log.w("BillingClient", log.toString());
    }

    /** Runs call off the main thread and the answer it returns on it, unless timeout ran first. */
    private void async(Callable<Runnable> call, Runnable timeout) {
        // The FutureTask lets the main thread check cancellation and read the answer.
        FutureTask<Runnable> task = new FutureTask<>(call);
        DispatchTask schedule = new DispatchTask(DispatchTask.SCHEDULE, task, timeout);
        // Posted before the call starts, so the 30 s also cover waiting in the pool.
        handler.postDelayed(schedule, TIMEOUT_MILLIS);
        executor.execute(() -> {
            task.run();
            handler.post(() -> {
                if (task.isCancelled())
                    return;
                // Removing the schedule keeps it from running after the answer is delivered.
                handler.removeCallbacks(schedule);
                try {
                    task.get().run();
                } catch (Exception e) {
                    // If call threw, get throws ExecutionException, which is rethrown here on the
                    // main thread as a RuntimeException.
                    throw new RuntimeException(e);
                }
            });
        });
    }

    private static BillingResult result(Bundle answer) {
        // Keeps only the response code; the debug message is empty.
        return BillingResults.make(answer.getInt(PlayStore.RESPONSE_CODE), "");
    }

    private static ArrayList<Purchase> purchases(Bundle answer) throws Exception {
        ArrayList<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = answer.getStringArrayList(PlayStore.PURCHASE_DATA_LIST);
        ArrayList<String> signatures = answer.getStringArrayList(PlayStore.SIGNATURE_LIST);
        // Data and signatures pair by index, so two data strings give two purchases; with no data
        // list the result is empty.
        for (int i = 0; data != null && i < data.size(); i++)
            purchases.add(new Purchase(data.get(i), signatures.get(i)));
        return purchases;
    }

    /** The product type is the label of params. */
    public void queryPurchasesAsync(Phase params, PurchasesQueryListener listener) {
        String type = params.label;
        async(() -> {
            Bundle answer = service.getPurchases(type);
            ArrayList<Purchase> purchases = purchases(answer);
            return () -> listener.onQueryPurchasesResponse(result(answer), purchases);
        }, new DispatchTask(DispatchTask.QUERY_PURCHASES_TIMEOUT, this, listener));
    }

    public void queryProductDetailsAsync(ProductDetailsQuery query, ProductDetailsResponseListener listener) {
        // The whole query goes under the first product's type, so an empty list throws here;
        // products a and b give ids [a, b].
        String type = query.productList.get(0).productType;
        ArrayList<String> ids = new ArrayList<>();
        for (Product product : query.productList)
            ids.add(product.productId);
        async(() -> {
            Bundle answer = service.getProductDetails(type, ids);
            ArrayList<ProductDetail> details = new ArrayList<>();
            for (String json : answer.getStringArrayList(PlayStore.DETAILS_LIST))
                details.add(new ProductDetail(json));
            return () -> listener.onProductDetailsResponse(result(answer), details);
        }, new DispatchTask(DispatchTask.PRODUCT_DETAILS_TIMEOUT, this, listener));
    }

    public void consumeAsync(String purchaseToken, ConsumeListener listener) {
        async(() -> {
            BillingResult result = BillingResults.make(service.consume(purchaseToken), "");
            return () -> listener.onConsumeResponse(result);
        }, new DispatchTask(DispatchTask.CONSUME_TIMEOUT, this, listener));
    }

    public void acknowledgePurchase(String purchaseToken) {
        async(() -> {
            // No timeout kind is given, and the answer is only logged.
            int responseCode = service.acknowledge(purchaseToken);
            return () -> Log.i("BillingClient", "Acknowledge response: " + responseCode);
        }, null);
    }

    public BillingResult isFeatureSupported(String feature) {
        // Asks the service on the calling thread and returns its code at once.
        return BillingResults.make(service.isFeatureSupported(feature), "");
    }

    /** The store's answer reaches the listener; without a purchase it is an update without a list. */
    public void launchBillingFlow(ProductDetail product, String offerToken, String accountId, String profileId) {
        async(() -> {
            Bundle answer = service.buy(product.sku, product.type, offerToken, accountId, profileId);
            ArrayList<Purchase> purchases = purchases(answer);
            // An empty list returns a PURCHASES_UPDATED DispatchTask in place of the listener
            // call, and it still runs on the main thread.
            if (purchases.isEmpty())
                return new DispatchTask(DispatchTask.PURCHASES_UPDATED, this, result(answer));
            return () -> broadcasts.listener.onPurchasesUpdated(result(answer), purchases);
        }, null);
    }
}
