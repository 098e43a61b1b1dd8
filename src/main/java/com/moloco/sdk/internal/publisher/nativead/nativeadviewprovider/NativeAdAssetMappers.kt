package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAsset

fun privacyClickOrNull(isPrivacyIconEnabled: Boolean, onPrivacyClick: () -> Unit): (() -> Unit)? {
    return if (isPrivacyIconEnabled) onPrivacyClick else null
}

fun mapTitle(assets: NativeAdAssets, onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.TextContent? {
    // Assets are looked up by fixed ids: title 4, description 5, icon 0, rating 7, CTA 6, link 8.
    val titleAsset = assets.titles[4] ?: return null
    return NativeAdData.TextContent(titleAsset.text, clickActionOrNull(titleAsset, onAssetIdClick))
}

fun mapDescription(assets: NativeAdAssets, onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.TextContent? {
    val descAsset = assets.data[5] ?: return null
    return NativeAdData.TextContent(descAsset.value, clickActionOrNull(descAsset, onAssetIdClick))
}

fun mapIcon(assets: NativeAdAssets, onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.Icon? {
    val iconAsset = assets.images[0] ?: return null
    return NativeAdData.Icon(iconAsset.url, clickActionOrNull(iconAsset, onAssetIdClick))
}

fun mapRating(assets: NativeAdAssets, onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.Rating? {
    // A missing rating asset yields no rating; a present but unparseable one shows as 0 of 5, e.g.
    // "abc" gives 0f, "4.5" gives 4.5f.
    val ratingAsset = assets.data[7] ?: return null
    // Unparseable ratings fall back to zero
    val rating = ratingAsset.value.toFloatOrNull() ?: 0f
    return NativeAdData.Rating(
        rating = rating,
        maxRating = 5,
        clickActionOrNull(ratingAsset, onAssetIdClick)
    )
}

/**
 * Not used by createView, which takes its call to action from mapLink instead.
 */
fun mapCta(assets: NativeAdAssets, onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.TextContent? {
    val ctaAsset = assets.titles[6] ?: return null
    return NativeAdData.TextContent(ctaAsset.text, clickActionOrNull(ctaAsset, onAssetIdClick))
}

fun mapLink(assets: NativeAdAssets, onAssetIdClick: (assetId: String?) -> Unit): NativeAdData.CallToAction? {
    val linkAsset = assets.data[8] ?: return null
    // The link is always clickable, reporting its own asset id, regardless of whether it carries a
    // link field.
    return NativeAdData.CallToAction(linkAsset.value) { onAssetIdClick(linkAsset.id) }
}

fun wrapAction(onAssetIdClick: (assetId: String?) -> Unit): () -> Unit {
    return { onAssetIdClick(null) }
}

// An asset is only clickable when it carries a link
fun clickActionOrNull(asset: NativeAdAsset, handler: (String?) -> Unit): (() -> Unit)? {
    // The handler receives the asset's id, so clicks can be attributed to the tapped asset.
    return if (asset.link == null) null else { -> handler(asset.id) }
}
