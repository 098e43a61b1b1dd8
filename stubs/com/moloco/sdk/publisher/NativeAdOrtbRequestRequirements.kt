// Stand-in for the Moloco SDK's OpenRTB native request requirements: not served.
package com.moloco.sdk.publisher

class NativeAdOrtbRequestRequirements {
    /** The assets (by id) and event trackers a native ad request asks for. */
    data class Requirements(
        val assets: Map<Int, Asset>,
        val eventTrackers: List<EventTracker>,
    ) {
        sealed class Asset {
            abstract val id: Int
            abstract val isRequired: Boolean

            data class Title(override val id: Int, override val isRequired: Boolean, val maxLength: Int) : Asset()
            data class Image(override val id: Int, override val isRequired: Boolean, val type: Int) : Asset()
            data class Video(override val id: Int, override val isRequired: Boolean) : Asset()
            data class Data(override val id: Int, override val isRequired: Boolean, val type: Int, val maxLength: Int) : Asset()
        }

        data class EventTracker(val event: Int, val methods: List<Int>)
    }
}
