/*
 * Builds the native video ad view. It checks that the title, icon, link and video assets exist,
 * then creates a VAST renderer for the video. It turns the renderer's state changes into
 * load-error and completion callbacks, starts loading, and wraps a NativeVideoAdTemplate in a
 * ComposeView. The renderer and a main-thread coroutine scope are kept as fields so destroy() can
 * release them. Each successful createNativeAdView call first calls destroy, so only the latest
 * view's renderer and state observer stay alive.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeVideoAdData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeVideoAdTemplate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdVideoAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderHandle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.createVastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Provides a View for the native video ad.
 *
 * This class is responsible for creating and managing the lifecycle of a native video ad view.
 *
 * @param externalLinkHandler Handler for opening ad-related links in an external application or browser.
 *                            See [ExternalLinkHandler].
 * @see NativeAdViewFactory for more information on how this class is used.
 */
internal class NativeMediumVideoAdViewProvider(
    private val externalLinkHandler: ExternalLinkHandler,
) : NativeAdViewFactory {

    /**
     * Renderer behind the most recently created view; null before the first successful call and
     * after destroy.
     */
    private var vastAdRenderer: VastAdRenderHandle? = null
    /**
     * Scope that runs the renderer's state observer; cancelling it stops all state callbacks for
     * that view.
     */
    private var coroutineScope: CoroutineScope? = null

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
        // These four assets are required; a missing one returns null before destroy runs, so a
        // previously created renderer is left untouched.
        val title = assets.mapTitle(onAssetClick) ?: return null
        val icon = assets.mapIcon(onAssetClick) ?: return null
        val link = assets.mapLink(onAssetClick) ?: return null
        val videoAsset = assets.videos[3] ?: return null

        // Releases the renderer and observer from an earlier call so they are not left running
        // alongside the new ones.
        destroy()
        // MainScope runs on the main dispatcher, so onError and onVastCompletionStatus are invoked
        // on the main thread.
        val scope = MainScope()
        coroutineScope = scope
        val adRenderer = createVastAdRenderer(
            videoAsset.vastAd,
            externalLinkHandler,
            context,
            customUserEventBuilderService,
            true,
            false,
            0,
            0,
            0,
            false,
            false,
        )
        vastAdRenderer = adRenderer
        val nativeAdMaxRetryAttempt = 3
        // A load error reports the error type with a retry limit of 3, loading reports false, and
        // ready reports true; any other state triggers no callback.
        adRenderer.state.onEach {
            if (it is VastAdState.VastAdLoadError) {
                onError(NativeAdErrorType.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR, nativeAdMaxRetryAttempt)
            } else if (it == VastAdState.VastAdLoading) {
                onVastCompletionStatus(false)
            } else if (it == VastAdState.VastAdReady) {
                onVastCompletionStatus(true)
            }
        }.launchIn(scope)
        // Loading starts only after the observer has been attached to the renderer's state flow.
        adRenderer.loadAd()

        // The template receives the renderer itself as the video's view model; description and
        // rating may be null and do not block the view.
        return createComposeView(context) { modifier ->
            NativeVideoAdTemplate(
                modifier = modifier,
                data = NativeVideoAdData(
                    video = NativeVideoAdData.VideoAdConfig(
                        vastAdViewModel = adRenderer,
                        onClick = videoAsset.clickActionOrNull(onAssetClick),
                    ),
                    title = title,
                    body = assets.mapDescription(onAssetClick),
                    icon = icon,
                    rating = assets.mapRating(onAssetClick),
                    cta = link,
                    onPrivacyClick = isPrivacyEnabled.privacyClickOrNull(onPrivacyClick),
                    onAssetClick = onAssetClick.wrapAction(),
                ),
                viewVisibilityTracker = viewVisibilityTracker,
            )
        }
    }

    /**
     * Can be called repeatedly or before any view exists, because null fields are skipped;
     * afterwards no state callbacks fire.
     */
    override fun destroy() {
        vastAdRenderer?.destroy()
        vastAdRenderer = null
        coroutineScope?.cancel()
        coroutineScope = null
    }
}
