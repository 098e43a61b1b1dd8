/*
 * Unified request parameters for fullscreen ads. It reuses the base implementation and exposes the
 * stored request under its fullscreen type.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import io.bidmachine.models.DataRestrictions;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;

public final class FullscreenRequestParamsImpl extends UnifiedAdRequestParamsImpl
        implements UnifiedFullscreenAdRequestParams {

    /**
     * Package-private: FullScreenAdRequestParameters.createUnifiedAdRequestParams builds it from the request it holds.
     */
    FullscreenRequestParamsImpl(
            @NonNull FullScreenAdRequestParameters adRequestParameters,
            @NonNull TargetingParams targetingParams,
            @NonNull DataRestrictions dataRestrictions) {
        // All three values are stored by the base class. This type adds no state of its own.
        super(adRequestParameters, targetingParams, dataRestrictions);
    }

    @NonNull
    @Override
    public FullScreenAdRequestParameters getAdRequestParameters() {
        // The cast relies on the base returning the object passed in. The constructor accepts only
        // FullScreenAdRequestParameters, so that object is of the right type.
        return (FullScreenAdRequestParameters) super.getAdRequestParameters();
    }

}
