// Stand-in for the BidMachine SDK's FullScreenAdRequestParameters: not served.
package io.bidmachine;

import io.bidmachine.models.DataRestrictions;

public class FullScreenAdRequestParameters {
    /** Builds the unified parameters that the SDK hands to its fullscreen ad. */
    public FullscreenRequestParamsImpl createUnifiedAdRequestParams(
            TargetingParams targetingParams, DataRestrictions dataRestrictions) {
        return new FullscreenRequestParamsImpl(this, targetingParams, dataRestrictions);
    }
}
