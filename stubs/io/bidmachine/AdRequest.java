// Stand-in for the BidMachine SDK's AdRequest: not served. Each factory keeps what it was handed.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class AdRequest {
    public static ProviderHolder createValue;
    public static BMError createErrorValue;

    public static Object createValue(ProviderHolder holder) {
        return createValue = holder;
    }

    public static Object createErrorValue(BMError error) {
        return createErrorValue = error;
    }
}
