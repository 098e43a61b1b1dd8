package app.core;

/**
 * One entry of the billing client's log: the operation, and for a failure its reason and result.
 */
public final class BillingLogs {
    public final int reason;
    public final int operation;
    public final BillingResult result;

    private BillingLogs(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static BillingLogs success(int operation) {
        // A success always carries reason 0 and the shared OK result.
        return new BillingLogs(0, operation, BillingResults.OK);
    }

    public static BillingLogs failure(int reason, int operation, BillingResult result) {
        return new BillingLogs(reason, operation, result);
    }

    @Override
    public String toString() {
        // For example "operation 2 reason 0: 0 " for a success, whose message is empty.
        return "operation " + operation + " reason " + reason + ": " + result.responseCode + " " + result.debugMessage;
    }
}
