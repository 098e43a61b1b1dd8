/*
 * Builds mediation native ads for three preset requirement sets, and maps any requirement set to
 * an ad format type. Each create function gets its preset from NativeAdRequirementsDefaults and
 * derives the format from that same object through getAdFormatType. It then hands both to a new
 * MediationNativeAd along with a new AdCreateLoadTimeoutManager set to
 * MediationNativeAd.LOAD_TIMEOUT. The services passed in are forwarded unchanged. Apart from the
 * formatsByRequirements map, which is built once when the file's properties are initialized, the
 * functions keep no state between calls.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import com.moloco.sdk.internal.publisher.AdCreateLoadTimeoutManager
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.ViewLifecycleOwnerSingleton
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

/**
 * Maps each of the default native ad requirement sets from NativeAdRequirementsDefaults
 * to the ad format type used when loading native ads with those requirements.
 */
internal val formatsByRequirements = mapOf(
    NativeAdRequirementsDefaults.getCompactRequirements() to AdFormatType.NATIVE_SMALL_IMAGE,
    NativeAdRequirementsDefaults.getDefaultRequirements() to AdFormatType.NATIVE_MEDIUM_IMAGE,
    NativeAdRequirementsDefaults.getVideoRequirements() to AdFormatType.NATIVE_MEDIUM_VIDEO
)

/**
 * Builds a mediation native ad with the default requirement set. Since getAdFormatType falls back
 * to NATIVE_MEDIUM_IMAGE, the timeout manager gets that format whether or not the lookup finds the
 * key.
 */
internal fun createMediumImageAd(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    audioService: AudioService,
    adUnitId: String,
    viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
    viewLifecycleOwnerSingleton: ViewLifecycleOwnerSingleton
): NativeAdForMediation {
    // The same requirements object feeds both the ad request and the format lookup, so the two
    // describe the same layout.
    val requirements = NativeAdRequirementsDefaults.getDefaultRequirements()
    // Each call builds its own AdCreateLoadTimeoutManager, so ads created here share no timeout
    // state.
    return MediationNativeAd(
        context = context,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        audioService = audioService,
        adUnitId = adUnitId,
        viewVisibilityTracker = viewVisibilityTracker,
        externalLinkHandler = externalLinkHandler,
        persistentHttpRequest = persistentHttpRequest,
        nativeAdOrtbRequestRequirements = requirements, // Default requirements for medium image native ads
        createLoadTimeoutManager = AdCreateLoadTimeoutManager(
            getAdFormatType(requirements),
            MediationNativeAd.LOAD_TIMEOUT,
            null
        ),
        viewLifecycleOwnerSingleton = viewLifecycleOwnerSingleton
    )
}



/**
 * Builds the ad the same way as the medium image ad, but with the video preset. The format is
 * NATIVE_MEDIUM_VIDEO only if getVideoRequirements returns a value equal to the key stored in
 * formatsByRequirements; otherwise the timeout manager gets NATIVE_MEDIUM_IMAGE.
 */
internal fun createMediumVideoAd(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    audioService: AudioService,
    adUnitId: String,
    viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
    viewLifecycleOwnerSingleton: ViewLifecycleOwnerSingleton
): NativeAdForMediation {
    val requirements = NativeAdRequirementsDefaults.getVideoRequirements()
    return MediationNativeAd(
        context = context,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        audioService = audioService,
        adUnitId = adUnitId,
        viewVisibilityTracker = viewVisibilityTracker,
        externalLinkHandler = externalLinkHandler,
        persistentHttpRequest = persistentHttpRequest,
        nativeAdOrtbRequestRequirements = requirements,
        createLoadTimeoutManager = AdCreateLoadTimeoutManager(
            getAdFormatType(requirements),
            MediationNativeAd.LOAD_TIMEOUT,
            null
        ),
        viewLifecycleOwnerSingleton = viewLifecycleOwnerSingleton
    )
}
/**
 * Compact preset counterpart of the two functions above. The lookup yields NATIVE_SMALL_IMAGE only
 * under the same equality condition.
 */
internal fun createSmallImageAd(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTrackerService,
    customUserEventBuilderService: CustomUserEventBuilderService,
    audioService: AudioService,
    adUnitId: String,
    viewVisibilityTracker: ViewVisibilityTracker,
    externalLinkHandler: ExternalLinkHandler,
    persistentHttpRequest: PersistentHttpRequest,
    viewLifecycleOwnerSingleton: ViewLifecycleOwnerSingleton
): NativeAdForMediation {
    val requirements = NativeAdRequirementsDefaults.getCompactRequirements()
    return MediationNativeAd(
        context = context,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        audioService = audioService,
        adUnitId = adUnitId,
        viewVisibilityTracker = viewVisibilityTracker,
        externalLinkHandler = externalLinkHandler,
        persistentHttpRequest = persistentHttpRequest,
        nativeAdOrtbRequestRequirements = requirements,
        createLoadTimeoutManager = AdCreateLoadTimeoutManager(
            getAdFormatType(requirements),
            MediationNativeAd.LOAD_TIMEOUT,
            null
        ),
        viewLifecycleOwnerSingleton = viewLifecycleOwnerSingleton
    )
}

/**
 * Finds the format for a requirement set by a map lookup. A set matches only if it equals one of
 * the three preset keys under the Requirements type's own equality. Any other set, such as a
 * custom one, maps to NATIVE_MEDIUM_IMAGE rather than causing an error.
 */
internal fun getAdFormatType(requirements: NativeAdOrtbRequestRequirements.Requirements):  AdFormatType {
    // For example, getCompactRequirements() resolves to NATIVE_SMALL_IMAGE, while a set absent
    // from the map takes the elvis branch.
    return formatsByRequirements[requirements] ?: AdFormatType.NATIVE_MEDIUM_IMAGE
}

/**
 * Extension form of getAdFormatType, so callers can write requirements.toAdFormatType(); it adds
 * no logic of its own.
 */
internal fun NativeAdOrtbRequestRequirements.Requirements.toAdFormatType(): AdFormatType = getAdFormatType(this)
