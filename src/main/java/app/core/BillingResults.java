package app.core;

/**
 * The results the billing client answers itself, with the Play Billing response codes.
 */
public final class BillingResults {
    public static final OfferConfig OK = make(0, "");
    public static final OfferConfig ALREADY_CONNECTING = make(5, "Client is already in the process of connecting to billing service.");
    public static final OfferConfig CLIENT_CLOSED = make(5, "Client was already closed and can't be reused.");
    public static final OfferConfig SERVICE_UNAVAILABLE = make(3, "Billing service unavailable on device.");
    public static final OfferConfig TIMED_OUT = make(-3, "Timeout communicating with service.");

    public static OfferConfig make(int responseCode, String debugMessage) {
        OfferConfig result = new OfferConfig();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
