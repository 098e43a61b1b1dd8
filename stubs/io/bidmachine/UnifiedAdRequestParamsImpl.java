// Stand-in for the BidMachine SDK's UnifiedAdRequestParamsImpl: not served.
package io.bidmachine;

import io.bidmachine.models.DataRestrictions;
import io.bidmachine.unified.UnifiedAdRequestParams;

public class UnifiedAdRequestParamsImpl implements UnifiedAdRequestParams {
    private final Object adRequestParameters;
    public final TargetingParams targetingParams;
    public final DataRestrictions dataRestrictions;

    public UnifiedAdRequestParamsImpl(
            Object adRequestParameters,
            TargetingParams targetingParams,
            DataRestrictions dataRestrictions) {
        this.adRequestParameters = adRequestParameters;
        this.targetingParams = targetingParams;
        this.dataRestrictions = dataRestrictions;
    }

    @Override
    public Object getAdRequestParameters() {
        return adRequestParameters;
    }
}
