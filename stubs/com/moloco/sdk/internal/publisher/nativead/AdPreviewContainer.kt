// Stand-in for the Moloco SDK's native video container view: not served.
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.moloco.sdk.internal.ViewLifecycleOwnerSingleton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderHandle

/** Hosts a rendered VAST ad and reports taps on it. */
@SuppressLint("ViewConstructor")
class AdPreviewContainer(
    context: Context,
    val renderedAd: VastAdRenderHandle,
    val viewVisibilityTracker: ViewVisibilityTracker,
    val viewLifecycleOwner: ViewLifecycleOwnerSingleton,
    onClicked: () -> Unit,
) : FrameLayout(context) {
    init {
        setOnClickListener { onClicked() }
    }

    fun destroy() {
        setOnClickListener(null)
        removeAllViews()
    }
}
