package app.core;

/**
 * The result of one billing call: a Play Billing response code and a debug message.
 */
public class BillingResult {
    /**
     * Mutable, so the shared BillingResults constants must never be changed.
     */
    public int responseCode;
    public String debugMessage;
}
