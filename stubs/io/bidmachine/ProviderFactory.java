// Stand-in for the BidMachine SDK's ProviderFactory: not served. Each factory keeps what it was handed.
package io.bidmachine;

import android.os.Handler;
import android.os.Looper;

import io.bidmachine.utils.BMError;

public class ProviderFactory {
    public static ProviderHolder loadValue, buildValue, createValue, obtainValue, computeValue, resolveValue,
            fetchValue, provideValue;
    public static BMError createErrorValue, buildErrorValue;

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

    public static Object fetchValue(ProviderHolder holder) {
        return fetchValue = holder;
    }

    public static Object provideValue(ProviderHolder holder) {
        return provideValue = holder;
    }

    public static Object createErrorValue(BMError error) {
        return createErrorValue = error;
    }

    public static Object buildErrorValue(BMError error) {
        return buildErrorValue = error;
    }

    public static void dispatchError(BMError error, AdProcessCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(error));
    }

    public static void deliverError(BMError error, AdProcessCallback callback) {
        callback.onError(error);
    }
}
