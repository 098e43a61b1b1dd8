/*
 * Checks the map extension functions that turn parsed NativeAdAssets into data for each slot. The
 * tests cover which asset id each mapper reads, how rating text becomes a value out of five, and
 * which mapped items get a click handler. Each mapper takes a callback that receives the clicked
 * asset id as a string.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.markup
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdAssetMappersTest {
    private fun assets(rating: String = "4.5") = NativeAdAssets.parse(markup(rating = rating))!!

    @Test
    fun eachMapperReadsItsAssetId() {
        val assets = assets()
        val cases = listOf(
            "Bubble Pop" to assets.mapTitle {}?.text,
            "Match three" to assets.mapDescription {}?.text,
            "Example Studio" to assets.mapSponsor {}?.text,
            "Install" to assets.mapCta {}?.text,
            "Install" to assets.mapLink {}?.text,
            "file:///icon.png" to assets.mapIcon {}?.uri,
            "file:///main.png" to assets.mapMainImage {}?.uri,
        )
        cases.forEach { (expected, actual) -> assertEquals(expected, actual) }
    }

    @Test
    fun ratingFallsBackToZeroOfFiveWhenUnparseable() {
        // Rating text that does not parse maps to 0 instead of failing, and the maximum stays 5 in
        // each case.
        val cases = mapOf("4.5" to 4.5f, "abc" to 0f, "" to 0f)
        cases.forEach { (value, expected) ->
            val rating = assets(value).mapRating {}!!
            assertEquals(listOf(expected, 5f), listOf(rating.rating, rating.maxRating.toFloat()))
        }
        // With asset 7 dropped there is nothing to rate, so mapRating returns null.
        assertNull(NativeAdAssets.parse(markup(drop = 7))!!.mapRating {})
    }

    @Test
    fun clicksReportTheAssetIdOnlyForAssetsWithALink() {
        val clicked = mutableListOf<String?>()
        val assets = assets()
        // The title, id 4, has its own link, so its nullable onClick is set and reports 4.
        // mapLink's onClick is not nullable and reports 8, the call to action. The description has
        // no link and gets no handler.
        assets.mapTitle { clicked += it }!!.onClick!!()
        assets.mapLink { clicked += it }!!.onClick()
        assertNull(assets.mapDescription { clicked += it }!!.onClick)
        ({ id: String? -> clicked += id }).wrapAction()()
        assertEquals(listOf("4", "8", null), clicked)
        // privacyClickOrNull returns a handler only when its receiver is true.
        assertEquals(listOf(null, true), listOf(false.privacyClickOrNull {}, true.privacyClickOrNull {} != null))
    }
}
