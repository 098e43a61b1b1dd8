package app.core;

/**
 * Pending purchases are always enabled for one-time products; prepaid plans only when asked.
 */
public final class PendingPurchasesOptions {
    /**
     * Fixed true; only prepaid plans depend on the constructor's argument.
     */
    public final boolean oneTimeProducts = true;
    public final boolean prepaidPlans;

    public PendingPurchasesOptions(boolean prepaidPlans) {
        this.prepaidPlans = prepaidPlans;
    }
}
