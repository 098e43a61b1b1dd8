// Stand-in for the Moloco SDK's (xenoss) ad button event types: not served.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.ui

class ButtonPosition(val x: Float, val y: Float, val width: Float, val height: Float)

class AdButton(val type: Type, val position: ButtonPosition) {
    enum class Type { CLOSE, MUTE, CTA }
}
