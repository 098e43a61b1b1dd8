package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdTitleAsset

/**
 * Builds the main image from the image asset found under key 1; a missing entry yields null,
 * which callers treat as "cannot render".
 */
internal fun NativeAdAssets.mapMainImage(onAssetIdClick: (String?) -> Unit): NativeAdData.Icon? {
    val assetImage = images[1] ?: return null
    // The click action may be null when the asset carries no click behaviour.
    val onClick = assetImage.clickActionOrNull(onAssetIdClick)
    return NativeAdData.Icon(
        uri = assetImage.url,
        onClick = onClick,
    )
}
