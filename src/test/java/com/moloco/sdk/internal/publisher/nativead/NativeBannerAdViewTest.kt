/*
 * Runs the small image native banner from creation to destroy inside a real activity. The banner
 * is attached as content before it loads, and once the looper drains it reports both loaded and
 * shown. Its Compose tree is then read with the fixture helpers to click the call to action. The
 * show listener and the HTTP requester record what follows. A raw touch checks that
 * DetectTouchUtils attributes the touch to the SDK, and destroy must leave the banner hidden and
 * empty.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.os.SystemClock
import android.view.MotionEvent
import com.moloco.sdk.internal.publisher.AdCreateLoadTimeoutManager
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.HOST
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.bidResponse
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.click
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.idle
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.labels
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.markup
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.nodes
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdInfo
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class NativeBannerAdViewTest {
    @Test
    fun bannerLoadsShowsAndIsDestroyed() {
        val activity = NativeAdFixtures.activity()
        val http = PersistentHttpRequest()
        val banner = createSmallImageBanner(
            activity, AppLifecycleTrackerService(), CustomUserEventBuilderService(), "unit", false, ViewVisibilityTracker(),
            ExternalLinkHandler(activity), http, AdCreateLoadTimeoutManager(AdFormatType.NATIVE_SMALL_IMAGE, 9.seconds, null),
        )
        val seen = mutableListOf<String>()
        // Each callback appends to seen, and failures append their error text, so the list keeps
        // show, failure and click order.
        banner.adShowListener = object : BannerAdShowListener {
            override fun onAdShowSuccess(adInfo: AdInfo) { seen += "shown" }
            override fun onAdShowFailed(adInfo: AdInfo, error: String) { seen += error }
            override fun onAdClicked(adInfo: AdInfo) { seen += "clicked" }
        }
        activity.setContentView(banner)
        // No load listener is passed; the outcome is read from isLoaded after idling.
        banner.load(bidResponse(markup()), null)
        idle()
        assertEquals(listOf(true, true), listOf(banner.isLoaded, banner.isViewShown))
        val nodes = nodes(banner)
        assertTrue(nodes.labels().containsAll(listOf("Bubble Pop", "Install")))
        // The Install text climbs to its clickable ancestor. The click yields one clicked callback
        // and one click tracker request, which follows the impression tracker.
        nodes.click("Install")
        assertEquals(listOf("shown", "clicked"), seen)
        assertEquals(listOf("$HOST/imp", "$HOST/click"), http.requests)

        val now = SystemClock.uptimeMillis()
        // A down event at (1, 1) with its down time and event time both set to now. Dispatching it
        // on the banner is what adds the entry read from touches.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals("com.moloco", DetectTouchUtils.touches.last().sdk)

        banner.destroy()
        // Destroy leaves the banner not shown and with no child views.
        assertEquals(listOf(false, 0), listOf(banner.isViewShown, banner.childCount))
    }
}
