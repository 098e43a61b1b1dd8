/*
 * Provides a publisher-facing native banner view that wraps a NativeAdController filling the whole
 * view. Loading, the show listener, and the loaded and shown state are forwarded to the
 * controller, while NativeAdContract is delegated to the AdCreateLoadTimeoutManager. The
 * controller renders each bid's adm through the params' NativeAdViewFactory. Destroy tears down
 * the controller, then that factory, then detaches the controller.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import com.moloco.sdk.internal.publisher.AdCreateLoadTimeoutManager
import com.moloco.sdk.internal.publisher.NativeAdContract
import com.moloco.sdk.internal.publisher.NativeAdController
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.service_locator.ServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdRenderView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

/**
 * Native banner ad view for publishers.
 */
@SuppressLint("ViewConstructor")
internal class NativeBannerAdView(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    isRewarded: Boolean,
    private val nativeParams: NativeBannerParams,
    viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
    adCreateLoadTimeoutManager: AdCreateLoadTimeoutManager
) : NativeBanner(context), NativeAdContract by adCreateLoadTimeoutManager {

    /**
     * The renderer lambda ignores its last argument and uses only bid.adm, so the markup comes
     * from the bid response passed to load; the same timeout manager given here also backs this
     * class's NativeAdContract delegation.
     */
    private val nativeAdView = NativeAdController<NativeAdShowListener>(
        context,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        adUnitId,
        isRewarded,
        externalLinkHandler,
        { context, customUsrEvtSrv, bid, externalLinkHandler, _ ->
            AdRendererFactory.createNativeAd(
                context,
                customUsrEvtSrv,
                bid.adm,
                nativeParams.nativeAdViewProvider,
                viewVisibilityTracker,
                externalLinkHandler,
                persistentHttpRequest
            )
        },
        ::createNativeBannerAdShowListener,
        NativeAdRenderView(context, null),
        adCreateLoadTimeoutManager,
        ServiceLocator.AdModule.adViewDependency()
    )

    /**
     * Taken from params unchanged, so this view exposes whatever requirements the caller built,
     * such as one of the NativeAdRequirementsDefaults sets.
     */
    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements =
        nativeParams.nativeAdOrtbRequestRequirements

    init {
        // Added in init so the controller is a child from construction on, before any load or show
        // call.
        addView(nativeAdView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Delegates to the controller's property, so reads and writes go straight through and setting
     * a listener here sets it on the controller.
     */
    override var adShowListener: BannerAdShowListener? by nativeAdView::adShowListener

    override val isLoaded: Boolean by nativeAdView::isLoaded

    override val isViewShown by nativeAdView::isViewShown

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        nativeAdView.load(bidResponseJson, listener)
    }

    /**
     * The controller is destroyed before it is detached, so its teardown still runs while it is
     * attached to this view; the view provider's renderer and scope go with it.
     */
    override fun destroy() {
        nativeAdView.destroy()
        nativeParams.nativeAdViewProvider.destroy()
        removeView(nativeAdView)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Reports the touch to DetectTouchUtils before normal dispatch; the returned result is
        // unaffected.
        DetectTouchUtils.viewOnTouch("com.moloco", this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never true; measuring always falls through to the default behaviour.
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Bundles the view factory that renders the ad and is destroyed with this view, together with
     * the requirements this view exposes.
     */
    class NativeBannerParams(
        val nativeAdViewProvider: NativeAdViewFactory,
        val externalLinkHandler: ExternalLinkHandler,
        val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
    )

}
