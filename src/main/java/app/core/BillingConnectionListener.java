/*
 * Callbacks used when the store binding succeeds or is lost.
 */
package app.core;

public interface BillingConnectionListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult result);
}
