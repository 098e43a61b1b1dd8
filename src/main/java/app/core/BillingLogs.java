package app.core;

/**
 * One entry of the billing client's log: the operation, and for a failure its reason and result.
 */
public final class BillingLogs {
    public final int reason;
    public final int operation;
    public final OfferConfig result;

    private BillingLogs(int reason, int operation, OfferConfig result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static BillingLogs success(int operation) {
        return new BillingLogs(0, operation, BillingResults.OK);
    }

    public static BillingLogs failure(int reason, int operation, OfferConfig result) {
        return new BillingLogs(reason, operation, result);
    }

    @Override
    public String toString() {
        return "operation " + operation + " reason " + reason + ": " + result.responseCode + " " + result.debugMessage;
    }
}
