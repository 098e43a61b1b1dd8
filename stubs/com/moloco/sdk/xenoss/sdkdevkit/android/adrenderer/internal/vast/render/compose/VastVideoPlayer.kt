// Stand-in for the Moloco SDK's (xenoss) VAST player composable: not served.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdViewModel

class VastPlayerCallbacks(
    val onClicked: (() -> Unit)?,
    val onClose: (() -> Unit)?,
    val onLearnMore: (() -> Unit)?,
)

/** The video's place in the layout, on its background colour, with the caller's controls on top. */
@Composable
fun VastVideoPlayer(
    vastAdViewModel: VastAdViewModel,
    modifier: Modifier,
    backgroundColor: Color,
    callbacks: VastPlayerCallbacks,
    controlsComposable: (@Composable () -> Unit)?,
    viewVisibilityTracker: ViewVisibilityTracker,
) {
    Box(modifier.background(backgroundColor).semantics { contentDescription = "video" }) {
        controlsComposable?.invoke()
    }
}
