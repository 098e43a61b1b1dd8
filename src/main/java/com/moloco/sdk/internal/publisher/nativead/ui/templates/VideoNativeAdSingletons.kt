/*
 * Builds a fixed 300x250 native video ad preview from stub data, so the template can be drawn
 * without a real ad. The composable lambda wraps NativeVideoAdTemplate around a NativeVideoAdData
 * whose video part is a StubAdState. That StubAdState exposes a content flow holding a Video entry
 * backed by a StubVideoRenderer. Both stubs return constant state flows, and every command method
 * on them does nothing. All click handlers are no-op objects, so tapping any part of the preview
 * has no effect.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.service_locator.components.UiComponents
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.PlaybackError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackPosition
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.VideoPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.ui.AdButton
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.ui.ButtonPosition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A singleton is an object that keeps the value stored in it. And it is global.
 * This means that you get this from any part of your code. It's always the same living in memory.
 */
internal object VideoNativeAdSingletons {
    // 300x250 native video ad filled with stub data
    private var previewContent: @Composable () -> Unit = {
        NativeVideoAdTemplate(
            modifier = Modifier.size(300.dp, 250.dp),
            data = NativeVideoAdData(
                video = NativeVideoAdData.VideoAdConfig(
                    vastAdViewModel = StubAdState(),
                    onClick = CloseClickNoOp
                ),
                title = NativeAdData.TextContent(
                    text = "Bubble Pop! Puzzle Game Legend",
                    onClick = TitleClickNoOp
                ),
                body = NativeAdData.TextContent(
                    text = "Example Studio",
                    onClick = AdvertiserClickNoOp
                ),
                icon = NativeAdData.Icon(
                    uri = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                    onClick = IconClickNoOp
                ),
                rating = NativeAdData.Rating(
                    rating = 4.0F,
                    maxRating = 5,
                    onClick = RatingClickNoOp
                ),
                cta = NativeAdData.CallToAction(
                    text = "Download Now",
                    onClick = DownloadClickNoOp,
                ),
                onPrivacyClick = PrivacyClickNoOp,
                onAssetClick = MoreInfoClickNoOp
            ),
            viewVisibilityTracker = UiComponents.viewVisibilityTracker()
        )
    }

    /**
     * Returns the same lambda reference on every call. Its body runs on each composition, so each
     * run builds a new NativeVideoAdData with a fresh StubAdState and StubVideoRenderer, and calls
     * UiComponents.viewVisibilityTracker() again.
     */
    fun getPreviewContent(): @Composable () -> Unit {
        return previewContent
    }

    /**
     * Each handler is an object, so every composition passes the same instance. This one serves as
     * the video's onClick handler, not as a close button.
     */
    object CloseClickNoOp: () -> Unit {
        override fun invoke() { }
    }
    object IconClickNoOp: () -> Unit {
        override fun invoke() { }
    }
    object TitleClickNoOp: () -> Unit {
        override fun invoke() { }
    }
    object AdvertiserClickNoOp: () -> Unit {
        override fun invoke() { }
    }
    object RatingClickNoOp: () -> Unit {
        override fun invoke() { }
    }
    object DownloadClickNoOp: () -> Unit {
        override fun invoke() { }
    }
    object PrivacyClickNoOp: () -> Unit {
        override fun invoke() { }
    }
    object MoreInfoClickNoOp: () -> Unit {
        override fun invoke() { }
    }

    /**
     * The three public flows are set once at construction: playing is true, position is 0L and
     * error is null. No method in this class writes to them, so collectors only ever see these
     * starting values.
     */
    class StubVideoRenderer : VideoPlayer {
        val videoUrl: String = "https://file-examples.com/storage/fee472ce6e64b122ba0c8b3/2017/04/file_example_MP4_640_3MG.mp4"
        /**
         * The preview shows a position of 0 that never advances, because no override updates this
         * flow.
         */
        val progress: MutableStateFlow<PlaybackPosition<Long>> = MutableStateFlow(PlaybackPosition(0L))
        val playing: MutableStateFlow<Boolean> = MutableStateFlow(true)
        val error: MutableStateFlow<PlaybackError?> = MutableStateFlow(null)
        override fun h() {}
        override fun g() {}
        /**
         * Both L() and J() return constants (false and true), whatever else happens to the stub.
         */
        override fun L(): Boolean = false
        override fun q(): MutableStateFlow<Boolean> = playing
        override fun G(): String = videoUrl
        override fun J(): Boolean = true
        override fun E() {}
        override fun b(z: Boolean) {}
        override fun F() {}
        override fun P(): MutableStateFlow<PlaybackPosition<Long>> = progress
        override fun N(): MutableStateFlow<PlaybackError?> = error
        /**
         * Each call creates a new flow holding Default, so two calls never return the same
         * instance. Both always report Default.
         */
        override fun l(): StateFlow<ViewState.Display.Mode> = MutableStateFlow(ViewState.Display.Mode.Default)
        override fun destroy() {}
        override fun b() {}
        override fun v() {}
        override fun b(position: ButtonPosition) {}
        override fun c(z: Boolean) {}
        override fun a(error: PlaybackError) {}
        override fun a(progress: PlaybackProgress) {}
        override fun a(button: AdButton) {

        }
        override fun a(buttonType: AdButton.Type) {

        }
    }

    /**
     * A fixed view model: muted is false, visible is true and the content is a single Video entry.
     * No method changes any of these flows, and A(), B(), y() and both a() overloads do nothing.
     */
    class StubAdState : VastAdViewModel {
        private val muted: StateFlow<Boolean> = MutableStateFlow(false)
        private val visible: StateFlow<Boolean> = MutableStateFlow(true)
        /**
         * The StubVideoRenderer is created once per StubAdState, so every read of j() gives the
         * same renderer. With showMute set to false, the content carries no mute control.
         */
        private val adContent: StateFlow<VastAdViewModel.Content> = MutableStateFlow(
            VastAdViewModel.Content.Video(
                videoPlayer = StubVideoRenderer(),
                showMute = false
            )
        )
        override fun n(): StateFlow<Boolean> = visible

        override fun A() {}

        override fun B() {}
        override fun O(): StateFlow<Boolean> = muted

        override fun y() {}
        /**
         * Like the renderer's l(), this builds a new Default flow on each call instead of keeping
         * one in a field.
         */
        override fun l(): StateFlow<ViewState.Display.Mode> = MutableStateFlow(ViewState.Display.Mode.Default)

        override fun j(): StateFlow<VastAdViewModel.Content> = adContent

        override fun a(button: AdButton) {

        }

        override fun a(buttonType: AdButton.Type) {

        }
    }
}
