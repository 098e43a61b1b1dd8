/*
 * Binds a ProviderHolder to an integer index and, on each get(), turns that index into a call to
 * one static producer on AdRequest, ProviderHolder, ProviderFactory or ProviderSource. Nothing is
 * cached here, so each call to get() runs the producer again.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public final class IndexedLazyValue implements LazyValue {

    public final int index;
    public final ProviderHolder owner;

    public IndexedLazyValue(ProviderHolder owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Indexes 0 to 16 each pick one producer. Example: index 9 calls
        // ProviderFactory.createValue(owner) and index 15 calls ProviderSource.loadValue(owner).
        switch (index) {
            case 0:
                return AdRequest.createValue(owner);
            case 1:
                return ProviderHolder.loadValue(owner);
            case 2:
                return ProviderHolder.buildValue(owner);
            case 3:
                return ProviderHolder.createValue(owner);
            case 4:
                return ProviderHolder.obtainValue(owner);
            case 5:
                return ProviderHolder.computeValue(owner);
            case 6:
                return ProviderHolder.resolveValue(owner);
            case 7:
                return ProviderFactory.loadValue(owner);
            case 8:
                return ProviderFactory.buildValue(owner);
            case 9:
                return ProviderFactory.createValue(owner);
            case 10:
                return ProviderFactory.obtainValue(owner);
            case 11:
                return ProviderFactory.computeValue(owner);
            case 12:
                return ProviderFactory.resolveValue(owner);
            case 13:
                return ProviderFactory.fetchValue(owner);
            case 14:
                return ProviderFactory.provideValue(owner);
            case 15:
                return ProviderSource.loadValue(owner);
            case 16:
                return ProviderSource.buildValue(owner);
            default:
                // Any index outside 0 to 16, negative ones included, falls through to
                // ProviderSource.createValue rather than failing.
                return ProviderSource.createValue(owner);
        }
    }
}
