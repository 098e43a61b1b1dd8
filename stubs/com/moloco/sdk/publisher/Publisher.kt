// Stand-in for the Moloco SDK's publisher API (ad formats, loading, listeners, native ad types): not served.
package com.moloco.sdk.publisher

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.moloco.sdk.internal.publisher.AdShowListener

enum class AdFormatType { NATIVE_SMALL_IMAGE, NATIVE_MEDIUM_IMAGE, NATIVE_MEDIUM_VIDEO }

data class AdInfo(val adUnitId: String)

fun String.createAdInfo(): AdInfo = AdInfo(this)

interface AdLoad {
    val isLoaded: Boolean

    fun load(bidResponseJson: String, listener: Listener?)

    interface Listener {
        fun onAdLoadSuccess(adInfo: AdInfo)
        fun onAdLoadFailed(adInfo: AdInfo, reason: String)
    }
}

interface BannerAdShowListener : AdShowListener

/** A native ad whose assets the mediation adapter lays out itself. */
interface NativeAdForMediation : AdLoad {
    val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
    var interactionListener: InteractionListener?
    val title: String?
    val description: String?
    val sponsorText: String?
    val callToActionText: String?
    val rating: Float?
    val iconUri: String?
    val mainImageUri: String?
    val video: View?

    fun handleImpression()
    fun handleGeneralAdClick()
    fun handleIconClick()
    fun handleMainImageClick()
    fun destroy()

    interface InteractionListener {
        fun onImpressionHandled()
        fun onGeneralClickHandled()
    }
}

/** A native ad the SDK lays out itself inside this view. */
abstract class NativeBanner(context: Context) : FrameLayout(context), AdLoad {
    abstract val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
    abstract var adShowListener: BannerAdShowListener?
    abstract val isViewShown: Boolean

    abstract fun destroy()
}
