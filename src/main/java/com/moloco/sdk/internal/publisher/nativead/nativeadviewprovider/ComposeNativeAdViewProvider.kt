/*
 * Builds a native ad view by mapping the ad's assets into NativeAdData with the NativeAdAssets
 * extension mappers, then rendering NativeAdTemplate inside a Compose view. The title, icon and
 * call-to-action link are required, while the description and rating are optional. Clicks on
 * single assets report that asset's id, and clicks on the whole ad report no id.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class ComposeNativeAdViewProvider : NativeAdViewFactory {

    /**
     * The class has no fields, so there is nothing to release.
     */
    override fun destroy() {
    }

    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAdAssets,
        onAssetClick: (assetId: String?) -> Unit,
        onVastCompletionStatus: (Boolean) -> Unit,
        isPrivacyEnabled: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (nativeAdErrorType: NativeAdErrorType, maxRetryAttempt: Int) -> Unit
    ): View? {
        // If the title, icon or link is missing, the method returns null and builds no view.
        val title = assets.mapTitle(onAssetClick) ?: return null
        val icon = assets.mapIcon(onAssetClick) ?: return null
        val cta = assets.mapLink(onAssetClick) ?: return null
        // The description and rating may be null and are passed to the template as they are.
        val description = assets.mapDescription(onAssetClick)
        val rating = assets.mapRating(onAssetClick)
        // Without privacy enabled, the template gets a null handler for the privacy click.
        val onPrivacyClickAction = isPrivacyEnabled.privacyClickOrNull(onPrivacyClick)
        // Whole-ad clicks call onAssetClick with null as the asset id.
        val onAssetClickAction = onAssetClick.wrapAction()
        return createComposeView(context) { modifier ->
            NativeAdTemplate(
                modifier = modifier,
                data = NativeAdData(title, description, icon, rating, cta, onPrivacyClickAction, onAssetClickAction)
            )
        }
    }
}
