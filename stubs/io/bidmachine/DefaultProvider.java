// Stand-in for the BidMachine SDK's DefaultProvider: not served.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public class DefaultProvider {
    public static BMError createErrorValue;

    public static Object createErrorValue(BMError error) {
        return createErrorValue = error;
    }
}
