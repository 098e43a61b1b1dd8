// Stand-in for the BidMachine SDK's UnifiedAdRequestParams: not served.
package io.bidmachine.unified;

public interface UnifiedAdRequestParams {
    Object getAdRequestParameters();
}
