// Stand-in for the BidMachine SDK's LazyValue: not served.
package io.bidmachine.utils.lazy;

public interface LazyValue {
    Object get();
}
