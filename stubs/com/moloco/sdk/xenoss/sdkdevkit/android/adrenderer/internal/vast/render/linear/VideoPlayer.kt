// Stand-in for the Moloco SDK's (xenoss) linear VAST video player interface: not served.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.PlaybackError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackPosition
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.ui.AdButton
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.ui.ButtonPosition
import kotlinx.coroutines.flow.StateFlow

/** The members keep the SDK's shrunk names, as its implementers override them. */
interface VideoPlayer {
    fun h()
    fun g()
    fun L(): Boolean
    fun q(): StateFlow<Boolean>
    fun G(): String
    fun J(): Boolean
    fun E()
    fun b(z: Boolean)
    fun F()
    fun P(): StateFlow<PlaybackPosition<Long>>
    fun N(): StateFlow<PlaybackError?>
    fun l(): StateFlow<ViewState.Display.Mode>
    fun destroy()
    fun b()
    fun v()
    fun b(position: ButtonPosition)
    fun c(z: Boolean)
    fun a(error: PlaybackError)
    fun a(progress: PlaybackProgress)
    fun a(button: AdButton)
    fun a(buttonType: AdButton.Type)
}
