// Stand-in for the Moloco SDK's internal publisher layer (ad loading, timeouts, event tracking, banner controller): not served.
package com.moloco.sdk.internal.publisher

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.widget.FrameLayout
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ortb.model.AdMarkup
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdInfo
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.service_locator.ServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdRenderView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad as XenossAdLoad

interface NativeAdContract {
    var createAdObjectStartTime: Long
}

/** The load timeout of one ad: what is left of [loadTimeout] since the ad object was created. */
class AdCreateLoadTimeoutManager(
    val adFormatType: AdFormatType,
    private val loadTimeout: Duration,
    private val clock: (() -> Long)?,
) : NativeAdContract {
    override var createAdObjectStartTime: Long = 0L

    fun calculateTimeout(): Duration {
        if (createAdObjectStartTime == 0L) return loadTimeout
        val now = clock?.invoke() ?: SystemClock.elapsedRealtime()
        return (loadTimeout - (now - createAdObjectStartTime).milliseconds).coerceAtLeast(Duration.ZERO)
    }
}

class AdPayload(val payload: String, val type: String?)

interface AdShowListener {
    fun onAdShowSuccess(adInfo: AdInfo)
    fun onAdShowFailed(adInfo: AdInfo, error: String)
    fun onAdClicked(adInfo: AdInfo)
}

/** Turns show and click callbacks into user events, and tells the full-screen tracker when there is one. */
class NativeAdEventTracker(
    private val fullScreenTracker: AdShowListener?,
    private val appLifecycleTracker: AppLifecycleTrackerService,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private val getAdMarkup: () -> AdMarkup?,
    private val getAdPayload: () -> AdPayload?,
    private val throughputMeasureAdFormat: AdFormatType,
) : AdShowListener {
    private fun track(event: String, adInfo: AdInfo) {
        customUserEventBuilderService.userAdInteraction(event, adInfo.adUnitId, throughputMeasureAdFormat, getAdMarkup()?.json, getAdPayload()?.payload)
    }

    override fun onAdShowSuccess(adInfo: AdInfo) {
        fullScreenTracker?.onAdShowSuccess(adInfo)
        track("impression", adInfo)
    }

    override fun onAdShowFailed(adInfo: AdInfo, error: String) {
        fullScreenTracker?.onAdShowFailed(adInfo, error)
        track("show_failed", adInfo)
    }

    override fun onAdClicked(adInfo: AdInfo) {
        fullScreenTracker?.onAdClicked(adInfo)
        track("click", adInfo)
    }
}

/**
 * Loads the first bid of a bid response in this scope: builds the renderer for it, lets it load within the
 * timeout and tells the listener.
 */
fun CoroutineScope.createAdLoad(
    timeoutProvider: () -> Duration,
    logTag: String,
    recreateXenossAd: (Bid) -> XenossAdLoad,
    adFormatType: AdFormatType,
): AdLoad = object : AdLoad {
    private var loaded = false
    override val isLoaded: Boolean get() = loaded && isActive

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        launch {
            val adInfo = logTag.createAdInfo()
            val bid = Bid.fromBidResponse(bidResponseJson)
            val ad = bid?.let(recreateXenossAd)
            loaded = ad != null && withTimeoutOrNull(timeoutProvider()) { ad.load() } == true
            MolocoLogger.debug(logTag, "$adFormatType loaded: $loaded")
            when {
                loaded -> listener?.onAdLoadSuccess(adInfo)
                bid == null -> listener?.onAdLoadFailed(adInfo, "no bid in the response")
                else -> listener?.onAdLoadFailed(adInfo, "ad markup not loaded")
            }
        }
    }
}

/** Loads a native ad, then shows the view its renderer builds inside [adView]. */
@SuppressLint("ViewConstructor")
class NativeAdController<L : VastAdShowListener>(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    isRewarded: Boolean,
    externalLinkHandler: ExternalLinkHandler,
    createXenossAd: (Context, CustomUserEventBuilderService, Bid, ExternalLinkHandler, ServiceLocator.AdModule.AdViewDependency) -> NativeAdRenderer,
    private val createShowListener: (VastAdShowListener) -> L,
    private val adView: NativeAdRenderView,
    adCreateLoadTimeoutManager: AdCreateLoadTimeoutManager,
    adViewDependency: ServiceLocator.AdModule.AdViewDependency,
) : FrameLayout(context) {
    var adShowListener: BannerAdShowListener? = null
    var isViewShown: Boolean = false
        private set

    private var ad: NativeAdRenderer? = null
    private val scope = MainScope()
    private val adLoad = scope.createAdLoad(adCreateLoadTimeoutManager::calculateTimeout, adUnitId, { bid ->
        ad?.destroy()
        createXenossAd(context, customUserEventBuilderService, bid, externalLinkHandler, adViewDependency).also { ad = it }
    }, adCreateLoadTimeoutManager.adFormatType)

    val isLoaded: Boolean get() = adLoad.isLoaded

    init {
        addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        adLoad.load(bidResponseJson, object : AdLoad.Listener {
            override fun onAdLoadSuccess(adInfo: AdInfo) {
                listener?.onAdLoadSuccess(adInfo)
                show(adInfo)
            }

            override fun onAdLoadFailed(adInfo: AdInfo, reason: String) {
                listener?.onAdLoadFailed(adInfo, reason)
            }
        })
    }

    private fun show(adInfo: AdInfo) {
        val showListener = createShowListener(object : VastAdShowListener {
            override fun onShowSuccess() {
                isViewShown = true
                adShowListener?.onAdShowSuccess(adInfo)
            }

            override fun onClick() {
                adShowListener?.onAdClicked(adInfo)
            }

            override fun onShowError(error: String) {
                adShowListener?.onAdShowFailed(adInfo, error)
            }
        })
        adView.removeAllViews()
        val view = ad?.createView(showListener) ?: return showListener.onShowError("no view for these assets")
        adView.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        ad?.recordImpression()
        showListener.onShowSuccess()
    }

    fun destroy() {
        scope.cancel()
        ad?.destroy()
        ad = null
        adView.removeAllViews()
        isViewShown = false
    }
}
