// Stand-in for the BidMachine SDK's ProviderSource: not served. Each factory keeps the holder it was handed.
package io.bidmachine;

public class ProviderSource {
    public static ProviderHolder loadValue, buildValue, createValue;

    public static Object loadValue(ProviderHolder holder) {
        return loadValue = holder;
    }

    public static Object buildValue(ProviderHolder holder) {
        return buildValue = holder;
    }

    public static Object createValue(ProviderHolder holder) {
        return createValue = holder;
    }
}
