// Stand-in for the Moloco SDK's (xenoss) user event builder: not served.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

import com.moloco.sdk.publisher.AdFormatType

/** Builds a user event for each ad interaction and keeps them in order. */
class CustomUserEventBuilderService {
    class UserEvent(val event: String, val adUnitId: String, val format: AdFormatType, val adMarkup: String?, val payload: String?)

    val events = mutableListOf<UserEvent>()

    fun userAdInteraction(event: String, adUnitId: String, format: AdFormatType, adMarkup: String?, payload: String?) {
        events += UserEvent(event, adUnitId, format, adMarkup, payload)
    }
}
