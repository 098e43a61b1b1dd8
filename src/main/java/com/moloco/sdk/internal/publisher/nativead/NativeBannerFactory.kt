/*
 * Builds NativeBanner views for three preset native layouts, each a NativeBannerAdView with a
 * different view provider. Every function takes its requirement set from
 * NativeAdRequirementsDefaults and packs it into NativeBannerParams together with the view
 * provider and the link handler. The same ExternalLinkHandler is also passed directly to the view,
 * and in the video case to the provider as well. Unlike the mediation ad factories, these
 * functions take an AdCreateLoadTimeoutManager from the caller rather than building one, and they
 * pass no audio service or view lifecycle owner.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import com.moloco.sdk.internal.publisher.AdCreateLoadTimeoutManager
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.ComposeNativeAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdViewProvider
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeMediumVideoAdViewProvider
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

/**
 * Factory functions to create Native Banner instances for different ad types.
 */

internal fun createMediumImageBanner(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    isRewarded: Boolean,
    viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
    adCreateLoadTimeoutManager: AdCreateLoadTimeoutManager

): NativeBanner {
    // The default preset reaches the view only inside NativeBannerParams, not as a separate
    // argument.
    val requirements = NativeAdRequirementsDefaults.getDefaultRequirements()
    // Medium image banners use the plain NativeAdViewProvider, and each call constructs a new one,
    // so banners share no provider instance.
    return NativeBannerAdView(
        context = context,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        adUnitId = adUnitId,
        isRewarded = isRewarded,
        nativeParams = NativeBannerAdView.NativeBannerParams(
            nativeAdViewProvider = NativeAdViewProvider(),
            externalLinkHandler = externalLinkHandler,
            nativeAdOrtbRequestRequirements = requirements
        ),
        viewVisibilityTracker = viewVisibilityTracker,
        externalLinkHandler = externalLinkHandler,
        persistentHttpRequest = persistentHttpRequest,
        adCreateLoadTimeoutManager = adCreateLoadTimeoutManager
    )
}


/**
 * Video counterpart of createMediumImageBanner. The isRewarded flag and the caller's timeout
 * manager are forwarded unchanged.
 */
internal fun createMediumVideoBanner(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    isRewarded: Boolean,
    viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
    adCreateLoadTimeoutManager: AdCreateLoadTimeoutManager
): NativeBanner {
    // Video preset, paired below with the one provider that also receives the link handler.
    val requirements = NativeAdRequirementsDefaults.getVideoRequirements()
    return NativeBannerAdView(
        context = context,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        adUnitId = adUnitId,
        isRewarded = isRewarded,
        nativeParams = NativeBannerAdView.NativeBannerParams(
            nativeAdViewProvider = NativeMediumVideoAdViewProvider(externalLinkHandler),
            externalLinkHandler = externalLinkHandler,
            nativeAdOrtbRequestRequirements = requirements
        ),
        viewVisibilityTracker = viewVisibilityTracker,
        externalLinkHandler = externalLinkHandler,
        persistentHttpRequest = persistentHttpRequest,
        adCreateLoadTimeoutManager = adCreateLoadTimeoutManager
    )
}


/**
 * Builds a small image banner from the compact preset, using ComposeNativeAdViewProvider as its
 * view provider instead of NativeAdViewProvider.
 */
internal fun createSmallImageBanner(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    isRewarded: Boolean,
    viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
    adCreateLoadTimeoutManager: AdCreateLoadTimeoutManager
): NativeBanner {
    val requirements = NativeAdRequirementsDefaults.getCompactRequirements()
    // As in the other two functions, the timeout manager passed in is not checked against the
    // compact preset's format, so matching them is left to the caller.
    return NativeBannerAdView(
        context = context,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        adUnitId = adUnitId,
        isRewarded = isRewarded,
        nativeParams = NativeBannerAdView.NativeBannerParams(
            nativeAdViewProvider = ComposeNativeAdViewProvider(),
            externalLinkHandler = externalLinkHandler,
            nativeAdOrtbRequestRequirements = requirements
        ),
        viewVisibilityTracker = viewVisibilityTracker,
        externalLinkHandler = externalLinkHandler,
        persistentHttpRequest = persistentHttpRequest,
        adCreateLoadTimeoutManager = adCreateLoadTimeoutManager
    )
}
