// Stand-in for the BidMachine SDK's AdTypeMatcher: not served.
package io.bidmachine;

import io.bidmachine.unified.UnifiedAdRequestParams;

public abstract class AdTypeMatcher {
    public final AdsType adsType;

    public AdTypeMatcher(AdsType adsType) {
        this.adsType = adsType;
    }

    public abstract boolean isMatch(UnifiedAdRequestParams adRequestParams, AdContentType contentType);
}
