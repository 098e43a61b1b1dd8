// Stand-in for the BidMachine SDK's ProviderHolder: not served. Each factory keeps the holder it was handed.
package io.bidmachine;

public class ProviderHolder {
    public static ProviderHolder loadValue, buildValue, createValue, obtainValue, computeValue, resolveValue;

    public static Object loadValue(ProviderHolder holder) {
        return loadValue = holder;
    }

    public static Object buildValue(ProviderHolder holder) {
        return buildValue = holder;
    }

    public static Object createValue(ProviderHolder holder) {
        return createValue = holder;
    }

    public static Object obtainValue(ProviderHolder holder) {
        return obtainValue = holder;
    }

    public static Object computeValue(ProviderHolder holder) {
        return computeValue = holder;
    }

    public static Object resolveValue(ProviderHolder holder) {
        return resolveValue = holder;
    }
}
