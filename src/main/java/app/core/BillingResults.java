/*
 * Fixed results the client answers without asking the store, each built by make.
 */
package app.core;

/**
 * The results the billing client answers itself, with the Play Billing response codes.
 */
public final class BillingResults {
    public static final BillingResult OK = make(0, "");
    public static final BillingResult ALREADY_CONNECTING = make(5, "Client is already in the process of connecting to billing service.");
    /**
     * Shares code 5 with ALREADY_CONNECTING; only the message differs.
     */
    public static final BillingResult CLIENT_CLOSED = make(5, "Client was already closed and can't be reused.");
    public static final BillingResult SERVICE_UNAVAILABLE = make(3, "Billing service unavailable on device.");
    public static final BillingResult TIMED_OUT = make(-3, "Timeout communicating with service.");

    /**
     * Builds a fresh mutable result on each call, so each constant is its own instance.
     */
    public static BillingResult make(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
