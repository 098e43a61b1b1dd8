// Stand-in for the BidMachine SDK's UnifiedBannerAdRequestParams: not served.
package io.bidmachine.unified;

import io.bidmachine.banner.BannerSize;

public interface UnifiedBannerAdRequestParams extends UnifiedAdRequestParams {
    @Override
    BannerParameters getAdRequestParameters();

    interface BannerParameters {
        BannerSize getBannerSize();
    }
}
