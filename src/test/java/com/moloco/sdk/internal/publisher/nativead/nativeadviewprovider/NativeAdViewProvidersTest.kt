/*
 * Renders each native ad template through its view provider and reads the result through Compose
 * semantics. The view helper gives every provider the same callbacks, and each callback appends a
 * tagged string to seen. Asset clicks, privacy clicks, VAST completion status and errors therefore
 * appear in the order they happened. The tests check what each template shows, which id each click
 * reports, how the video template handles good and bad VAST, and that a missing required asset
 * gives no view.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.VAST
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.click
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.host
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.idle
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.label
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.labels
import com.moloco.sdk.internal.publisher.nativead.NativeAdFixtures.markup
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdErrorType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeAdViewProvidersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val seen = mutableListOf<String?>()

    /**
     * Privacy is enabled, so every template draws the privacy icon. Positional arguments placed
     * after named ones must stay in their declared positions.
     */
    private fun NativeAdViewFactory.view(markup: String): View? = createNativeAdView(
        NativeAdFixtures.activity(), CustomUserEventBuilderService(), NativeAdAssets.parse(markup)!!,
        onAssetClick = { seen += "asset $it" }, onVastCompletionStatus = { seen += "vast $it" }, isPrivacyEnabled = true,
        ViewVisibilityTracker(), onPrivacyClick = { seen += "privacy" }, onError = { type, retries -> seen += "$type $retries" },
    )

    /** The parts every template shows, in the order composed. */
    private fun assertTemplate(labels: List<String>, vararg texts: String) {
        // The label list is the failure message, so a failed check prints every label that was
        // found.
        assertTrue(labels.toString(), labels.containsAll(listOf("Sponsored", "privacy", "ad icon", *texts, "Install")))
        // The star row draws five stars, matching the maximum of 5 for the markup's 4.5 rating.
        assertEquals(5, labels.count { it == "rating star" })
    }

    @Test
    fun smallTemplateShowsTheAssetsAndRoutesEachClick() {
        val nodes = host(ComposeNativeAdViewProvider().view(markup())!!)
        assertTemplate(nodes.labels(), "Bubble Pop", "Match three")
        // The top row spans the ad, so the privacy icon sits at its far edge.
        val ad = nodes.first { SemanticsActions.OnClick in it.config }.boundsInRoot
        assertEquals(ad.right, nodes.first { it.label() == "privacy" }.boundsInRoot.right, 0.5f)
        // Clicks run in this order: privacy, the title (asset 4), the call to action (asset 8),
        // then the whole ad, which reports a null id.
        listOf("privacy", "Bubble Pop", "Install", null).forEach { nodes.click(it) }
        assertEquals(listOf("privacy", "asset 4", "asset 8", "asset null"), seen)
    }

    @Test
    fun mediumImageTemplateShowsTheMainImageAndRoutesEachClick() {
        val nodes = host(NativeAdViewProvider().view(markup())!!)
        assertTemplate(nodes.labels(), "Bubble Pop", "Match three", "main image")
        // In this template the icon click reports asset 0, from the icon's own link.
        listOf("privacy", "ad icon", null).forEach { nodes.click(it) }
        assertEquals(listOf("privacy", "asset 0", "asset null"), seen)
    }

    @Test
    fun videoTemplateFollowsTheVastState() {
        val provider = NativeMediumVideoAdViewProvider(ExternalLinkHandler(app))
        val nodes = host(provider.view(markup(vast = VAST))!!)
        assertTemplate(nodes.labels(), "Bubble Pop", "Match three", "video")
        // Loading the fixture VAST ends with the completion callback receiving true.
        assertEquals("vast true", seen.last())
        // The same provider is reused for a second view with a VAST document that has no ad. After
        // the looper runs, the error callback receives the VAST asset load error with 3 as its
        // second argument.
        provider.view(markup(vast = "<VAST/>"))
        idle()
        assertEquals("${NativeAdErrorType.NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR} 3", seen.last())
        provider.destroy()
    }

    @Test
    fun noViewWithoutARequiredAsset() {
        // Each case withholds something the template requires. The compact template lacks its
        // icon, and the medium image template lacks its main image. The video template lacks
        // either its video asset or its title.
        val cases = listOf(
            ComposeNativeAdViewProvider() to markup(drop = 0),
            NativeAdViewProvider() to markup(drop = 1),
            NativeMediumVideoAdViewProvider(ExternalLinkHandler(app)) to markup(),
            NativeMediumVideoAdViewProvider(ExternalLinkHandler(app)) to markup(vast = VAST, drop = 4),
        )
        cases.forEach { (provider, markup) -> assertNull(provider.view(markup)) }
    }
}
