/*
 * Exercises the mediation native ad made by createMediumImageAd, from load through clicks to
 * destroy. loadedAd wires one recording listener to both load and interaction callbacks, loads a
 * bid response wrapping the given markup, and then drains the main looper. The tests then read
 * results from four places: the shared seen list, the event service's recorded events, the HTTP
 * requester's request log, and the activities the application was asked to start.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.ViewLifecycleOwnerSingleton
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.HOST
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.bidResponse
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.idle
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.markup
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdInfo
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediationNativeAdTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = CustomUserEventBuilderService()
    private val http = PersistentHttpRequest()
    private val seen = mutableListOf<String>()
    /**
     * One object serves as both the load listener and the interaction listener, so load,
     * impression and click callbacks all land in a single list in the order they happened.
     */
    private val listener = object : AdLoad.Listener, NativeAdForMediation.InteractionListener {
        override fun onAdLoadSuccess(adInfo: AdInfo) { seen += "loaded" }
        override fun onAdLoadFailed(adInfo: AdInfo, reason: String) { seen += "failed" }
        override fun onImpressionHandled() { seen += "impression" }
        override fun onGeneralClickHandled() { seen += "click" }
    }

    private fun loadedAd(adm: String): NativeAdForMediation {
        val ad = createMediumImageAd(
            app, AppLifecycleTrackerService(), events, AudioService(false), "unit", ViewVisibilityTracker(),
            ExternalLinkHandler(app), http, ViewLifecycleOwnerSingleton(),
        )
        ad.interactionListener = listener
        ad.load(bidResponse(adm), listener)
        // Running the main looper after load lets any work load posted there finish before the
        // caller inspects the ad.
        idle()
        return ad
    }

    /**
     * The shadow application keeps the intents of started activities, and nextStartedActivity
     * removes the oldest one. Each call therefore returns the next link opened, or null when none
     * was.
     */
    private fun openedLink() = shadowOf(app).nextStartedActivity?.dataString

    @Test
    fun loadedAdGivesItsAssetsAndRoutesImpressionAndClicks() {
        val ad = loadedAd(markup())
        assertTrue(ad.isLoaded)
        assertEquals(listOf("Bubble Pop", "Match three", "Example Studio", "Install"),
            listOf(ad.title, ad.description, ad.sponsorText, ad.callToActionText))
        assertEquals(listOf(4.5f, "file:///icon.png", "file:///main.png"), listOf(ad.rating, ad.iconUri, ad.mainImageUri))

        ad.handleImpression()
        // The icon is asset 0, and the fixture markup gives it its own link. The icon click
        // therefore opens that asset link, while the general click opens the ad's landing link.
        ad.handleIconClick()
        assertEquals("$HOST/asset0", openedLink())
        ad.handleGeneralAdClick()
        assertEquals("$HOST/landing", openedLink())
        // Each click reaches the listener and the event service, two in all. The request log,
        // however, holds one impression tracker and only one click tracker request.
        assertEquals(listOf("loaded", "impression", "click", "click"), seen)
        assertEquals(listOf("impression", "click", "click"), events.events.map { it.event })
        assertEquals(listOf("$HOST/imp", "$HOST/click"), http.requests)

        ad.destroy()
        // After destroy the assets read back null and the ad no longer counts as loaded.
        assertEquals(listOf(null, false), listOf(ad.title, ad.isLoaded))
    }

    @Test
    fun clicksTheRendererDoesNotTakeReachNoListener() {
        // With links off, neither the assets nor the ad carry a link. Neither click produces a
        // callback, an event or a started activity; only the load callback remains.
        val ad = loadedAd(markup(links = false))
        ad.handleMainImageClick()
        ad.handleGeneralAdClick()
        assertEquals(listOf("loaded"), seen)
        assertTrue(events.events.isEmpty())
        assertNull(openedLink())
    }

    @Test
    fun markupThatIsNotNativeFailsTheLoad() {
        val ad = loadedAd("<html/>")
        // single() fails on zero or several entries, so exactly one failure callback must arrive,
        // and the ad must stay unloaded.
        assertEquals(listOf(false, "failed"), listOf(ad.isLoaded, seen.single()))
    }

    @Test
    fun formatFollowsTheRequirements() {
        // Each requirements preset maps to its own format. A requirements object holding only the
        // title asset under id 4 and an empty list falls back to the medium image format.
        val cases = mapOf(
            NativeAdRequirementsDefaults.getDefaultRequirements() to AdFormatType.NATIVE_MEDIUM_IMAGE,
            NativeAdRequirementsDefaults.getVideoRequirements() to AdFormatType.NATIVE_MEDIUM_VIDEO,
            NativeAdRequirementsDefaults.getCompactRequirements() to AdFormatType.NATIVE_SMALL_IMAGE,
            Requirements(mapOf(4 to createTitleAssetId4()), emptyList()) to AdFormatType.NATIVE_MEDIUM_IMAGE,
        )
        cases.forEach { (requirements, format) -> assertEquals(format, requirements.toAdFormatType()) }
    }
}
