/*
 * Matches banner requests whose requested size is 320x50. Any other size yields no match.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import io.bidmachine.banner.BannerSize;
import io.bidmachine.unified.UnifiedAdRequestParams;
import io.bidmachine.unified.UnifiedBannerAdRequestParams;

public final class Banner320x50Matcher extends AdTypeMatcher {

    public Banner320x50Matcher(AdsType adsType) {
        super(adsType);
    }

    @Override
    public boolean isMatch(@NonNull UnifiedAdRequestParams adRequestParams, @NonNull AdContentType contentType) {
        // Casting to banner params throws ClassCastException if a non-banner request reaches this
        // matcher.
        return isMatch((UnifiedBannerAdRequestParams) adRequestParams, contentType);
    }

    public boolean isMatch(
            @NonNull UnifiedBannerAdRequestParams adRequestParams,
            @NonNull AdContentType contentType) {
        // The content type plays no part. The result is true only when the banner size is the same
        // object as Size_320x50.
        return adRequestParams.getAdRequestParameters().getBannerSize() == BannerSize.Size_320x50;
    }

}
