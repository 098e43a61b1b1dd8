/*
 * Wraps a bid-driven native ad for mediation. load hands the bid JSON to an ad-load helper, which
 * calls recreateXenossNativeAd with a bid to build the renderer, markup, payload and event tracker
 * for it. The asset getters read the current renderer, and the video getter builds a VAST-rendered
 * preview once and caches it. Click and impression handlers go through the renderer first, then
 * notify the interaction listener and the show listener. release clears all per-bid state; it runs
 * before each new bid is built and on destroy, which also cancels the load scope.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.view.View
import com.moloco.sdk.acm.AndroidClientMetrics
import com.moloco.sdk.acm.TimerEvent
import com.moloco.sdk.internal.ViewLifecycleOwnerSingleton
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsEvent
import com.moloco.sdk.internal.client_metrics_data.ClientMetricsTag
import com.moloco.sdk.internal.ortb.model.AdMarkup
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.publisher.AdCreateLoadTimeoutManager
import com.moloco.sdk.internal.publisher.AdPayload
import com.moloco.sdk.internal.publisher.AdShowListener
import com.moloco.sdk.internal.publisher.NativeAdContract
import com.moloco.sdk.internal.publisher.NativeAdEventTracker
import com.moloco.sdk.internal.publisher.createAdLoad
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.mapCta
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.mapDescription
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.mapIcon
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.mapMainImage
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.mapRating
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.mapSponsor
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.mapTitle
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad as XenossAdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.createNativeAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderHandle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.createVastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.time.Duration.Companion.seconds

internal class MediationNativeAd(
    private val context: Context,
    private val appLifecycleTrackerService: AppLifecycleTrackerService,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private val audioService: AudioService,
    private val adUnitId: String,
    private val viewVisibilityTracker: ViewVisibilityTracker,
    private val externalLinkHandler: ExternalLinkHandler,
    private val persistentHttpRequest: PersistentHttpRequest,
    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
    private val createLoadTimeoutManager: AdCreateLoadTimeoutManager,
    private val viewLifecycleOwnerSingleton: ViewLifecycleOwnerSingleton,
) : NativeAdForMediation, NativeAdContract {

    /**
     * Starts as soon as the object is constructed and is tagged with the lowercase ad format name;
     * load records it, so it measures the time from creation to the load call.
     */
    private val createToLoadTimer: TimerEvent = AndroidClientMetrics.startTimerEvent(
        ClientMetricsEvent.CreateToLoad.value()
    ).withTag(
        ClientMetricsTag.AdType.value(),
        nativeAdOrtbRequestRequirements.toAdFormatType().name.lowercase(),
    )

    /**
     * A separate scope per bid, so building a new bid cancels only the previous renderer's
     * coroutines and leaves the load scope running.
     */
    private var rendererScope: CoroutineScope? = null
    /**
     * The per-bid fields below stay null until a bid is built and again after release, so every
     * getter and handler then returns null or does nothing.
     */
    private var templateAd: NativeAdRenderer? = null
    private var adShowListener: AdShowListener? = null
    private var adMarkup: AdMarkup? = null
    private var adPayload: AdPayload? = null

    /**
     * Owns the ad-load work and lives until destroy.
     */
    private val scope: CoroutineScope = MainScope()
    /**
     * The timeout is passed as a function reference, so it is calculated when a load runs, using
     * createAdObjectStartTime as set at that point.
     */
    private val adLoad: AdLoad = scope.createAdLoad(
        timeoutProvider = createLoadTimeoutManager::calculateTimeout,
        logTag = adUnitId,
        ::recreateXenossNativeAd,
        nativeAdOrtbRequestRequirements.toAdFormatType(),
    )

    override fun destroy() {
        // Cancelling scope before release stops work launched in it before the per-bid state is
        // cleared.
        scope.cancel()
        release()
        interactionListener = null
    }

    /**
     * Each asset getter maps the renderer's assets with an empty callback and yields null when no
     * ad is built or the asset is absent.
     */
    override val callToActionText: String?
        get() = templateAd?.assets?.mapCta {}?.text

    /**
     * Stored in the timeout manager, so a value set here feeds calculateTimeout.
     */
    override var createAdObjectStartTime: Long
        get() = createLoadTimeoutManager.createAdObjectStartTime
        set(value) {
            createLoadTimeoutManager.createAdObjectStartTime = value
        }

    /**
     * Notified only for clicks the renderer accepts and for impressions; destroy clears it.
     */
    override var interactionListener: NativeAdForMediation.InteractionListener? = null

    override val description: String?
        get() = templateAd?.assets?.mapDescription {}?.text

    override val iconUri: String?
        get() = templateAd?.assets?.mapIcon {}?.uri

    override val mainImageUri: String?
        get() = templateAd?.assets?.mapMainImage {}?.uri

    override val rating: Float?
        get() = templateAd?.assets?.mapRating {}?.rating

    override val sponsorText: String?
        get() = templateAd?.assets?.mapSponsor {}?.text

    override val title: String?
        get() = templateAd?.assets?.mapTitle {}?.text

    private var videoView: AdPreviewContainer? = null
    private var renderedAd: VastAdRenderHandle? = null

    override val video: View?
        get() {
            // A cached view is returned on later reads, so the VAST renderer is created and
            // rendered at most once until destroyVideoView runs.
            videoView?.let { return it }

            // Asset id 3 holds the video.
            templateAd?.assets?.videos?.get(3)?.let {
                // Sound follows audioService.isEnabled at the first read; later changes do not
                // reach the cached renderer.
                val vastRenderer = createVastAdRenderer(
                    it.vastAd,
                    externalLinkHandler,
                    context,
                    customUserEventBuilderService,
                    audioService.isEnabled,
                    false,
                    0,
                    0,
                    0,
                    false,
                    false,
                )
                // Kept apart from the container so destroyVideoView can destroy the renderer
                // itself as well.
                renderedAd = vastRenderer
                vastRenderer.render()

                // Clicks on the container go to handleVideoViewClick, which is asset id 3.
                videoView = AdPreviewContainer(
                    context = context,
                    renderedAd = vastRenderer,
                    viewVisibilityTracker = viewVisibilityTracker,
                    viewLifecycleOwner = viewLifecycleOwnerSingleton,
                    onClicked = ::handleVideoViewClick,
                )
                return videoView
            }
            // Nothing is cached here, so a later read tries again once a bid with a video asset is
            // built.
            return null
        }

    override val isLoaded: Boolean by adLoad::isLoaded

    /**
     * Every call records the creation timer before delegating.
     */
    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        AndroidClientMetrics.recordTimerEvent(createToLoadTimer)
        adLoad.load(bidResponseJson, listener)
    }

    // region helpers

    fun release() {
        // The video is torn down first, while renderedAd is still set, then the renderer scope is
        // cancelled and the bid data dropped.
        destroyVideoView()
        rendererScope?.cancel()
        rendererScope = null
        templateAd = null
        adShowListener = null
        adMarkup = null
        adPayload = null
    }

    private fun destroyVideoView() {
        videoView?.destroy()
        videoView = null
        renderedAd?.destroy()
        renderedAd = null
    }

    /** Releases the previous ad and builds a new renderer for the bid. */
    private fun recreateXenossNativeAd(bid: Bid): XenossAdLoad {
        // Clearing first keeps the previous bid's video, scope and listener from carrying over
        // into the new one.
        release()
        val adScope = MainScope()
        rendererScope = adScope

        // The bid's adm is the tag asset; the renderer's coroutines run in adScope, which release
        // cancels.
        val ad = createNativeAdRenderer(
            context = context,
            tagAsset = bid.adm,
            job = adScope,
            externalLinkHandler = externalLinkHandler,
            persistentHttpRequest = persistentHttpRequest,
        )

        templateAd = ad
        adMarkup = bid.markup?.adMarkup
        adPayload = bid.payload?.let { AdPayload(it, bid.payloadType) }
        // The tracker reads markup and payload through lambdas, so it sees the current fields when
        // an event fires, not the values at construction.
        adShowListener = NativeAdEventTracker(
            fullScreenTracker = null,
            appLifecycleTracker = appLifecycleTrackerService,
            customUserEventBuilderService = customUserEventBuilderService,
            getAdMarkup = { adMarkup },
            getAdPayload = { adPayload },
            throughputMeasureAdFormat = nativeAdOrtbRequestRequirements.toAdFormatType(),
        )
        return ad
    }

    private fun handleVideoViewClick() {
        handleClick(3)
    }

    private fun handleClick(assetId: Int?) {
        // Listeners fire only when the renderer reports the click as performed. A null id is a
        // general click; icon passes 0, main image 1 and video 3.
        if (templateAd?.performClick(assetId) == true) {
            interactionListener?.onGeneralClickHandled()
            adShowListener?.onAdClicked(adUnitId.createAdInfo())
        }
    }

    // endregion

    // region click and impression handlers
    override fun handleImpression() {
        // With no ad built the renderer call is skipped, but a set interactionListener is still
        // notified; adShowListener is null until a bid is built.
        templateAd?.recordImpression()
        interactionListener?.onImpressionHandled()
        adShowListener?.onAdShowSuccess(adUnitId.createAdInfo())
    }

    override fun handleGeneralAdClick() {
        handleClick(null)
    }

    override fun handleIconClick() {
        handleClick(0)
    }

    override fun handleMainImageClick() {
        handleClick(1)
    }

    // endregion

    companion object {
        internal val LOAD_TIMEOUT = 9.seconds
    }
}
