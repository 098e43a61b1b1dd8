/*
 * Matches banner requests whose requested size is 300x250. Any other size yields no match.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import io.bidmachine.banner.BannerSize;
import io.bidmachine.unified.UnifiedAdRequestParams;
import io.bidmachine.unified.UnifiedBannerAdRequestParams;

public final class Banner300x250Matcher extends AdTypeMatcher {

    public Banner300x250Matcher(AdsType adsType) {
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
        // The content type is ignored. Only the banner size, compared by identity with
        // Size_300x250, decides the match.
        return adRequestParams.getAdRequestParameters().getBannerSize() == BannerSize.Size_300x250;
    }

}
