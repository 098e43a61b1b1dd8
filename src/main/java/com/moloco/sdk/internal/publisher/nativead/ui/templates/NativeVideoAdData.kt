/*
 * Extends the shared native ad data with a video config, passing every common field straight to
 * NativeAdData so the basic template can draw the header and button.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdViewModel

/** Contains the data required for rendering a native video ad. */
public class NativeVideoAdData(
    public val video: VideoAdConfig,
    title: NativeAdData.TextContent,
    body: NativeAdData.TextContent?,
    icon: NativeAdData.Icon,
    rating: NativeAdData.Rating?,
    cta: NativeAdData.CallToAction,
    onPrivacyClick: (() -> Unit)?,
    onAssetClick: (() -> Unit)?,
) : NativeAdData(title, body, icon, rating, cta, onPrivacyClick, onAssetClick) {
    /**
     * Pairs the player's view model with an optional click handler used for the whole video area.
     */
    public class VideoAdConfig(
        public val vastAdViewModel: VastAdViewModel,
        public val onClick: (() -> Unit)?
    )
}
