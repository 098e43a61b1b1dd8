package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAsset

fun Boolean.privacyClickOrNull(onPrivacyClick: () -> Unit): (() -> Unit)? {
    return if (this) onPrivacyClick else null
}

fun NativeAdAssets.mapTitle(onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.TextContent? {
    // Assets are looked up by fixed ids: title 4, sponsor 5, description 6, rating 7, CTA text and link 8, icon 0.
    val titleAsset = titles[4] ?: return null
    return NativeAdData.TextContent(titleAsset.text, titleAsset.clickActionOrNull(onAssetIdClick))
}

fun NativeAdAssets.mapDescription(onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.TextContent? {
    val descAsset = data[6] ?: return null
    return NativeAdData.TextContent(descAsset.value, descAsset.clickActionOrNull(onAssetIdClick))
}

/** The sponsored-by data asset (type 1), which the requirements ask for as data asset 5. */
fun NativeAdAssets.mapSponsor(onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.TextContent? {
    val sponsorAsset = data[5] ?: return null
    return NativeAdData.TextContent(sponsorAsset.value, sponsorAsset.clickActionOrNull(onAssetIdClick))
}

fun NativeAdAssets.mapIcon(onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.Icon? {
    val iconAsset = images[0] ?: return null
    return NativeAdData.Icon(iconAsset.url, iconAsset.clickActionOrNull(onAssetIdClick))
}

fun NativeAdAssets.mapRating(onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.Rating? {
    // A missing rating asset yields no rating; a present but unparseable one shows as 0 of 5, e.g.
    // "abc" gives 0f, "4.5" gives 4.5f.
    val ratingAsset = data[7] ?: return null
    // Unparseable ratings fall back to zero
    val rating = ratingAsset.value.toFloatOrNull() ?: 0f
    return NativeAdData.Rating(
        rating = rating,
        maxRating = 5,
        ratingAsset.clickActionOrNull(onAssetIdClick)
    )
}

/**
 * The call-to-action text (data asset 8) as plain text; the templates' button takes it from mapLink.
 */
fun NativeAdAssets.mapCta(onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.TextContent? {
    val ctaAsset = data[8] ?: return null
    return NativeAdData.TextContent(ctaAsset.value, ctaAsset.clickActionOrNull(onAssetIdClick))
}

fun NativeAdAssets.mapLink(onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.CallToAction? {
    val linkAsset = data[8] ?: return null
    // The link is always clickable, reporting its own asset id, regardless of whether it carries a
    // link field.
    return NativeAdData.CallToAction(linkAsset.value) { onAssetIdClick(linkAsset.id) }
}

fun ((assetId: String?) -> Unit).wrapAction(): () -> Unit {
    return { this(null) }
}

// An asset is only clickable when it carries a link
fun NativeAdAsset.clickActionOrNull(handler: (String?) -> Unit): (() -> Unit)? {
    // The handler receives the asset's id, so clicks can be attributed to the tapped asset.
    return if (link == null) null else { -> handler(id) }
}
