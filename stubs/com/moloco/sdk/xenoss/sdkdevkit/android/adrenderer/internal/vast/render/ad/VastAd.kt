// Stand-in for the Moloco SDK's (xenoss) VAST ad renderer: not served.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.PlaybackError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackPosition
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.VideoPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.ui.AdButton
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.ui.ButtonPosition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

sealed class VastAdState {
    object VastAdLoading : VastAdState()
    object VastAdReady : VastAdState()
    class VastAdLoadError(val reason: String) : VastAdState()
}

/** What the VAST player composable reads; the members keep the SDK's shrunk names, as its implementers override them. */
interface VastAdViewModel {
    fun n(): StateFlow<Boolean>
    fun A()
    fun B()
    fun O(): StateFlow<Boolean>
    fun y()
    fun l(): StateFlow<ViewState.Display.Mode>
    fun j(): StateFlow<Content>
    fun a(button: AdButton)
    fun a(buttonType: AdButton.Type)

    sealed class Content {
        class Video(val videoPlayer: VideoPlayer, val showMute: Boolean) : Content()
    }
}

interface VastAdRenderHandle : VastAdViewModel {
    val state: StateFlow<VastAdState>

    fun loadAd()
    fun render()
    fun destroy()
}

fun createVastAdRenderer(
    vastAd: String,
    externalLinkHandler: ExternalLinkHandler,
    context: Context,
    customUserEventBuilderService: CustomUserEventBuilderService,
    isAudioEnabled: Boolean,
    flag5: Boolean,
    delay6: Int,
    delay7: Int,
    delay8: Int,
    flag9: Boolean,
    flag10: Boolean,
): VastAdRenderHandle = VastAdRenderer(vastAd, isAudioEnabled)

/** Reads the VAST XML for its media file; nothing decodes or plays the video. */
private class VastAdRenderer(private val vastAd: String, isAudioEnabled: Boolean) : VastAdRenderHandle {
    override val state = MutableStateFlow<VastAdState>(VastAdState.VastAdLoading)
    private val player = MediaFilePlayer()
    private val visible = MutableStateFlow(false)
    private val muted = MutableStateFlow(!isAudioEnabled)
    private val content = MutableStateFlow<VastAdViewModel.Content>(VastAdViewModel.Content.Video(player, showMute = true))
    val buttons = mutableListOf<AdButton>()

    override fun loadAd() {
        state.value = VastAdState.VastAdLoading
        val mediaFile = runCatching {
            val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(vastAd.byteInputStream())
            (doc.getElementsByTagName("MediaFile").item(0) as Element?)?.textContent?.trim()
        }.getOrNull()
        player.url = mediaFile.orEmpty()
        state.value = if (mediaFile.isNullOrEmpty()) VastAdState.VastAdLoadError("no MediaFile in the VAST document") else VastAdState.VastAdReady
    }

    override fun render() {
        if (state.value != VastAdState.VastAdReady) loadAd()
        visible.value = state.value == VastAdState.VastAdReady
    }

    override fun destroy() {
        visible.value = false
        player.destroy()
    }

    override fun n() = visible
    override fun O() = muted
    override fun l() = player.l()
    override fun j() = content
    override fun A() {}
    override fun B() {}
    override fun y() {}
    override fun a(button: AdButton) {
        buttons += button
    }
    override fun a(buttonType: AdButton.Type) {}
}

private class MediaFilePlayer : VideoPlayer {
    var url = ""
    private val playing = MutableStateFlow(false)
    private val position = MutableStateFlow(PlaybackPosition(0L))
    private val error = MutableStateFlow<PlaybackError?>(null)
    private val mode = MutableStateFlow(ViewState.Display.Mode.Default)

    override fun G() = url
    override fun q() = playing
    override fun P() = position
    override fun N() = error
    override fun l() = mode
    override fun a(error: PlaybackError) {
        this.error.value = error
    }
    override fun a(progress: PlaybackProgress) {
        position.value = PlaybackPosition(progress.positionMillis)
    }
    override fun destroy() {
        playing.value = false
    }
    override fun L() = false
    override fun J() = false
    override fun h() {}
    override fun g() {}
    override fun E() {}
    override fun b(z: Boolean) {}
    override fun F() {}
    override fun b() {}
    override fun v() {}
    override fun b(position: ButtonPosition) {}
    override fun c(z: Boolean) {}
    override fun a(button: AdButton) {}
    override fun a(buttonType: AdButton.Type) {}
}
