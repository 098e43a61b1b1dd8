/*
 * Renders a native video ad by handing the shared fields to BasicNativeAdTemplate and filling its
 * content slot with a VAST video player. The player sits between the header row and the
 * call-to-action button. One optional click handler is wired to the player surface and to each of
 * its click, close and learn-more callbacks, and the visibility tracker goes to the player
 * unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.withOptionalClick
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastPlayerCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastVideoPlayer

/** Default template for rendering a native video ad. */
@Composable
public fun NativeVideoAdTemplate(
    modifier: Modifier = Modifier,
    data: NativeVideoAdData,
    viewVisibilityTracker: ViewVisibilityTracker,
) {
    // The header and button come from the basic template, and the player is the only slot content.
    BasicNativeAdTemplate(
        modifier = modifier,
        data = data
    ) {
        // weight(1f) lets the player take all the height the header and button leave, and with
        // padding first the black player area sits inside a 19 dp inset on every side;
        // withOptionalClick makes the whole area respond to the video click handler.
        VastVideoPlayer(
            vastAdViewModel = data.video.vastAdViewModel,
            modifier = Modifier
                .padding(contentPadding.dp)
                .weight(1f)
                .fillMaxSize()
                .withOptionalClick(data.video.onClick),
            backgroundColor = Color.Black,
            callbacks = VastPlayerCallbacks(
                onClicked = data.video.onClick,
                onClose = data.video.onClick,
                onLearnMore = data.video.onClick,
            ),
            controlsComposable = null,
            viewVisibilityTracker = viewVisibilityTracker,
        )
    }
}

@Preview(device = "spec:parent=pixel_5,orientation=landscape")
@Composable
private fun NativeVideoAdPreview() {
    NativeVideoAdThemedPreview()
}

@Composable
private fun NativeVideoAdThemedPreview() {
    MaterialTheme {
        // getPreviewContent returns a composable, which the second pair of parentheses then
        // invokes.
        VideoNativeAdSingletons.getPreviewContent()()
    }
}
