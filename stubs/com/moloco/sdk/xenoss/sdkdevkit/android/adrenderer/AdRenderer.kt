// Stand-in for the Moloco SDK's (xenoss) native ad renderer: not served.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import kotlinx.coroutines.CoroutineScope

interface AdLoad {
    val isLoaded: Boolean

    /** Prepares the ad; false when its markup cannot be used. */
    suspend fun load(): Boolean
}

interface VastAdShowListener {
    fun onShowSuccess()
    fun onClick()
    fun onShowError(error: String)
}

interface NativeAdShowListener : VastAdShowListener

/** Builds the view of a native ad from its assets. */
interface NativeAdViewFactory {
    fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAdAssets,
        onAssetClick: (assetId: String?) -> Unit,
        onVastCompletionStatus: (Boolean) -> Unit,
        isPrivacyEnabled: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        onPrivacyClick: () -> Unit,
        onError: (nativeAdErrorType: NativeAdErrorType, maxRetryAttempt: Int) -> Unit,
    ): View?

    fun destroy()
}

class NativeAdRenderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/**
 * A native ad from its OpenRTB native markup: loading reads the markup into [assets]; clicks send the click
 * trackers and open the link, the impression sends the impression trackers. With a view factory it also
 * builds the ad's view.
 */
class NativeAdRenderer(
    private val context: Context,
    private val tagAsset: String,
    private val externalLinkHandler: ExternalLinkHandler,
    private val persistentHttpRequest: PersistentHttpRequest,
    private val customUserEventBuilderService: CustomUserEventBuilderService? = null,
    private val viewFactory: NativeAdViewFactory? = null,
    private val viewVisibilityTracker: ViewVisibilityTracker? = null,
) : AdLoad {
    var assets: NativeAdAssets? = null
        private set
    private var impressionRecorded = false

    override val isLoaded: Boolean get() = assets != null

    override suspend fun load(): Boolean {
        assets = NativeAdAssets.parse(tagAsset)
        return isLoaded
    }

    /** Follows the asset's own link, or the ad's link for a null id or an asset without one. */
    fun performClick(assetId: Int?): Boolean {
        val assets = assets ?: return false
        val link = assetId?.let { assets.asset(it)?.link } ?: assets.link ?: return false
        link.clickTrackers.forEach(persistentHttpRequest::send)
        return externalLinkHandler.open(link.url)
    }

    fun recordImpression() {
        val assets = assets ?: return
        if (impressionRecorded) return
        impressionRecorded = true
        assets.impressionTrackers.forEach(persistentHttpRequest::send)
    }

    fun createView(listener: VastAdShowListener): View? {
        val assets = assets ?: return null
        return viewFactory?.createNativeAdView(
            context,
            customUserEventBuilderService ?: return null,
            assets,
            onAssetClick = { if (performClick(it?.toIntOrNull())) listener.onClick() },
            onVastCompletionStatus = {},
            isPrivacyEnabled = assets.privacyUrl != null,
            viewVisibilityTracker ?: return null,
            onPrivacyClick = { assets.privacyUrl?.let(externalLinkHandler::open) },
            onError = { type, _ -> listener.onShowError(type.name) },
        )
    }

    fun destroy() {
        assets = null
    }
}

fun createNativeAdRenderer(
    context: Context,
    tagAsset: String,
    job: CoroutineScope,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
): NativeAdRenderer = NativeAdRenderer(context, tagAsset, externalLinkHandler, persistentHttpRequest)

object AdRendererFactory {
    fun createNativeAd(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        adm: String,
        viewFactory: NativeAdViewFactory,
        viewVisibilityTracker: ViewVisibilityTracker,
        externalLinkHandler: ExternalLinkHandler,
        persistentHttpRequest: PersistentHttpRequest,
    ): NativeAdRenderer = NativeAdRenderer(
        context, adm, externalLinkHandler, persistentHttpRequest, customUserEventBuilderService, viewFactory, viewVisibilityTracker,
    )
}
