// Stand-in for the Moloco SDK's (xenoss) VAST playback state types: not served.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class PlaybackPosition<T>(val value: T)

class PlaybackProgress(val positionMillis: Long, val durationMillis: Long)

class ViewState {
    class Display {
        enum class Mode { Default }
    }
}
