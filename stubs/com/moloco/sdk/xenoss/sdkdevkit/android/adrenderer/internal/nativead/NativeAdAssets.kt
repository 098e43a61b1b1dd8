// Stand-in for the Moloco SDK's (xenoss) native ad assets: not served.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

import org.json.JSONArray
import org.json.JSONObject

class NativeAdLink(val url: String, val clickTrackers: List<String>)

sealed class NativeAdAsset {
    abstract val id: String
    abstract val link: NativeAdLink?
}

class NativeAdTitleAsset(override val id: String, val text: String, override val link: NativeAdLink?) : NativeAdAsset()
class NativeAdImageAsset(override val id: String, val url: String, val width: Int, val height: Int, override val link: NativeAdLink?) : NativeAdAsset()
class NativeAdDataAsset(override val id: String, val value: String, override val link: NativeAdLink?) : NativeAdAsset()
class NativeAdVideoAsset(override val id: String, val vastAd: String, override val link: NativeAdLink?) : NativeAdAsset()

/** The assets of an OpenRTB native response, by asset id, with its link, impression trackers and privacy URL. */
class NativeAdAssets(
    val titles: Map<Int, NativeAdTitleAsset>,
    val images: Map<Int, NativeAdImageAsset>,
    val data: Map<Int, NativeAdDataAsset>,
    val videos: Map<Int, NativeAdVideoAsset>,
    val link: NativeAdLink?,
    val impressionTrackers: List<String>,
    val privacyUrl: String?,
) {
    fun asset(id: Int): NativeAdAsset? = titles[id] ?: images[id] ?: data[id] ?: videos[id]

    companion object {
        private fun JSONArray?.strings(): List<String> = List(this?.length() ?: 0) { this!!.getString(it) }

        private fun JSONObject.link(): NativeAdLink? =
            optJSONObject("link")?.let { NativeAdLink(it.getString("url"), it.optJSONArray("clicktrackers").strings()) }

        /** Null when the markup is not an OpenRTB native response (with or without its "native" wrapper). */
        fun parse(markup: String): NativeAdAssets? = runCatching {
            val json = JSONObject(markup).let { it.optJSONObject("native") ?: it }
            val titles = mutableMapOf<Int, NativeAdTitleAsset>()
            val images = mutableMapOf<Int, NativeAdImageAsset>()
            val data = mutableMapOf<Int, NativeAdDataAsset>()
            val videos = mutableMapOf<Int, NativeAdVideoAsset>()
            val assets = json.getJSONArray("assets")
            for (i in 0 until assets.length()) {
                val asset = assets.getJSONObject(i)
                val id = asset.getInt("id")
                val link = asset.link()
                asset.optJSONObject("title")?.let { titles[id] = NativeAdTitleAsset("$id", it.getString("text"), link) }
                asset.optJSONObject("img")?.let { images[id] = NativeAdImageAsset("$id", it.getString("url"), it.optInt("w"), it.optInt("h"), link) }
                asset.optJSONObject("data")?.let { data[id] = NativeAdDataAsset("$id", it.getString("value"), link) }
                asset.optJSONObject("video")?.let { videos[id] = NativeAdVideoAsset("$id", it.getString("vasttag"), link) }
            }
            val eventTrackers = json.optJSONArray("eventtrackers")
            val impressionTrackers = json.optJSONArray("imptrackers").strings() +
                List(eventTrackers?.length() ?: 0) { eventTrackers!!.getJSONObject(it) }
                    .filter { it.optInt("event") == 1 && it.optInt("method") == 1 }
                    .map { it.getString("url") }
            NativeAdAssets(titles, images, data, videos, json.link(), impressionTrackers, json.optString("privacy").ifEmpty { null })
        }.getOrNull()
    }
}
