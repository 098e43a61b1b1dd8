// Stand-in for the BidMachine SDK's UnifiedFullscreenAdRequestParams: not served.
package io.bidmachine.unified;

public interface UnifiedFullscreenAdRequestParams extends UnifiedAdRequestParams {
}
