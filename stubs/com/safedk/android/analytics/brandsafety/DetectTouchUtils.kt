// Stand-in for SafeDK's brand-safety touch detection: not served.
package com.safedk.android.analytics.brandsafety

import android.view.MotionEvent
import android.view.View

/** Keeps each touch reported on an ad view, with the SDK it belongs to. */
object DetectTouchUtils {
    class Touch(val sdk: String, val view: View, val action: Int?)

    val touches = mutableListOf<Touch>()

    @JvmStatic
    fun viewOnTouch(sdk: String, view: View, event: MotionEvent?) {
        touches += Touch(sdk, view, event?.action)
    }
}
