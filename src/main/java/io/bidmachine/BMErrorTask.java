/*
 * Defers one error into either a lazily built value or an action on a callback, with the integer
 * type choosing the handler for each path.
 */
package io.bidmachine;

import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

public final class BMErrorTask implements Executable, LazyValue {

    public final int type;
    public final BMError error;

    public BMErrorTask(int type, BMError error) {
        this.type = type;
        this.error = error;
    }

    @Override
    public Object get() {
        // Example: type 1 goes to ProviderFactory.createErrorValue and type 3 to buildErrorValue.
        // Type 2, and any unlisted value, goes to DefaultProvider.
        switch (type) {
            case 0:
                return AdRequest.createErrorValue(error);
            case 1:
                return ProviderFactory.createErrorValue(error);
            case 3:
                return ProviderFactory.buildErrorValue(error);
            default:
                return DefaultProvider.createErrorValue(error);
        }
    }

    @Override
    public void execute(Object obj) {
        // Only type 2 dispatches. Every other type delivers. The argument is cast to
        // AdProcessCallback, so any other object throws ClassCastException.
        switch (type) {
            case 2:
                ProviderFactory.dispatchError(error, (AdProcessCallback) obj);
                return;
            default:
                ProviderFactory.deliverError(error, (AdProcessCallback) obj);
                return;
        }
    }

}
