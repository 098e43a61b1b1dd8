// Stand-in for the Moloco SDK's UI components locator: not served.
package com.moloco.sdk.service_locator.components

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker

object UiComponents {
    private val viewVisibilityTracker = ViewVisibilityTracker()

    fun viewVisibilityTracker(): ViewVisibilityTracker = viewVisibilityTracker
}
