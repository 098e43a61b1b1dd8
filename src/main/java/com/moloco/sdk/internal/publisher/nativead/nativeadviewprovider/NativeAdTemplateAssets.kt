package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdTitleAsset

/**
 * Builds the icon from the title asset found under key 1; a missing or absent entry yields null,
 * which callers treat as "cannot render".
 */
internal fun NativeAdAssets.toTemplateAsset(onAssetIdClick: (String) -> Unit): NativeAdData.Icon? {
    val assetTitle = assets[1] as NativeAdTitleAsset? ?: return null
    // The click action may be null when the asset carries no click behaviour.
    val onClick = assetTitle.clickActionOrNull(onAssetIdClick)
    return NativeAdData.Icon(
        icon = assetTitle.uri,
        onAssetClick = onClick,
    )
}
