/*
 * Adapts a VastAdShowListener into a NativeAdShowListener by delegating every VastAdShowListener
 * call to it; the banner variant simply forwards to the general factory.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

internal fun createNativeBannerAdShowListener(
    listener: VastAdShowListener
): NativeAdShowListener {
    return createNativeShowListener(listener)
}

internal fun createNativeShowListener(listener: VastAdShowListener): NativeAdShowListener =
    object : NativeAdShowListener, VastAdShowListener by listener {}
