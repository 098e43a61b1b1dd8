/*
 * Bridges Android's bind callbacks to the client: a connection stores the binder as the store
 * service and sets state 2, a loss clears it back to 0, and each then tells the listener.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.PlayStore;

/**
 * Tells the client and its listener when the bound store connects or goes away.
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final PlayStoreClient client;
    public final BillingConnectionListener listener;

    public BillingServiceConnection(PlayStoreClient client, BillingConnectionListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The service is written before state 2, so anyone who sees state 2 in isReady also sees
        // the service.
        client.service = (PlayStore) service;
        client.connectionState = 2;
        listener.onBillingSetupFinished(BillingResults.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing both keeps isReady false until the next connection.
        client.service = null;
        client.connectionState = 0;
        listener.onBillingServiceDisconnected();
    }
}
