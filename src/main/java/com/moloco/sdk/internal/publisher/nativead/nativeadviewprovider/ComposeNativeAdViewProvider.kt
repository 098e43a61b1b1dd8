package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class ComposeNativeAdViewProvider : NativeAdViewFactory {

    /**
     * Nothing is held by this provider, so there is nothing to release.
     */
    override fun destroy() {
    }

    override fun createView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAdAssets,
        onAssetClick: (assetId: String?) -> Unit,
        onVastCompletionStatus: (assetId: String?) -> Unit,
        isPrivacyIconEnabled: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (errorMessage: String, details: String?) -> Unit
    ): View? {
        // Title, icon and link are required; if any of them is absent no view is built and null is
        // returned, so the caller gets nothing to show.
        val title = mapTitle(assets, onAssetClick) ?: return null
        val icon = mapIcon(assets, onAssetClick) ?: return null
        val cta = mapLink(assets, onAssetClick) ?: return null
        // Description and rating are optional and may be null inside NativeAdData.
        val description = mapDescription(assets, onAssetClick)
        val rating = mapRating(assets, onAssetClick)
        // The privacy click is passed only when the icon is enabled; null otherwise.
        val platformOnClick = privacyClickOrNull(isPrivacyIconEnabled, onPrivacyClick)
        // Clicks on the ad as a whole report a null asset id, unlike per-asset clicks.
        val adOnClick = wrapAction(onAssetClick)
        return createComposeView(context) { modifier ->
            NativeAdTemplate(
                modifier = modifier,
                content = NativeAdData(title, description, icon, rating, cta, platformOnClick, adOnClick)
            )
        }
    }
}
