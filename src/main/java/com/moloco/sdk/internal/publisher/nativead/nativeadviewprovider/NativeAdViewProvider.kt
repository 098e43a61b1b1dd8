package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMedium
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

/**
 * Provides a View for the non-video native ad.
 *
 * This class is responsible for creating a native ad view
 * displayed in the [NativeMedium] Composable.
 *
 * @see NativeAdViewFactory for more information on how this class is used.
 */
internal class NativeAdViewProvider : NativeAdViewFactory {

    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAdAssets,
        onAssetClick: (assetId: String?) -> Unit,
        onVastCompletionStatus: (Boolean) -> Unit,
        isPrivacyEnabled: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (nativeAdErrorType: NativeAdErrorType, maxRetryAttempt: Int) -> Unit,
    ): View? {
        // Any of icon, title, image media or link missing makes the whole ad unrenderable, so null
        // is returned and no view is built.
        val icon = assets.mapIcon(onAssetClick) ?: return null
        val title = assets.mapTitle(onAssetClick) ?: return null
        val imageMedia = assets.mapMainImage(onAssetClick) ?: return null
        val link = assets.mapLink(onAssetClick) ?: return null
        // Description and rating are optional; a null value here does not stop the view from being
        // created.
        val description = assets.mapDescription(onAssetClick)
        val rating = assets.mapRating(onAssetClick)
        // Yields a privacy click action only when privacy is enabled, so the template can hide the
        // privacy control otherwise.
        val onPrivacyClickAction = isPrivacyEnabled.privacyClickOrNull(onPrivacyClick)
        val onAssetClickAction = onAssetClick.wrapAction()

        // All assets are resolved before the view is created, so an early null return never leaves
        // a half-built ComposeView.
        return createComposeView(context) { modifier ->
            NativeMedium(
                modifier = modifier,
                data = NativeMediumAdData(
                    icon = icon,
                    title = title,
                    body = description,
                    mainImage = imageMedia,
                    rating = rating,
                    cta = link,
                    onPrivacyClick = onPrivacyClickAction,
                    onAssetClick = onAssetClickAction,
                ),
            )
        }
    }

    /**
     * Holds no renderer or coroutine scope, so there is nothing to release.
     */
    override fun destroy() {}
}
