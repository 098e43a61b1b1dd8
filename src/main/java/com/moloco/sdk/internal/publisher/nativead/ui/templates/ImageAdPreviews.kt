/*
 * Defines imagePreview, a composable lambda that draws NativeMedium at a fixed 300 by 250 dp size
 * from hard-coded NativeMediumAdData; the privacy and asset click callbacks are empty lambdas, so
 * interacting with the rendered ad triggers nothing.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Compared with MediumAdPreviews, this data also sets mainImage; each trailing {} after an asset
 * constructor passes a no-op as that constructor's last function-typed parameter.
 */
internal val imagePreview: @Composable () -> Unit = {
    NativeMedium(
        modifier = Modifier.size(300.dp, 250.dp),
        NativeMediumAdData(
            icon = NativeAdData.Icon(uri = "https://cdn.pixabay.com/photo/2018/04/22/12/27/butterfly-3340921_1280.png") {},
            mainImage = NativeAdData.Icon(uri = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s") {},
            title = NativeAdData.TextContent("Bubble Pop! Puzzle Game Legend") {},
            body = NativeAdData.TextContent("Example Studio"){},
            rating = NativeAdData.Rating(rating = 4F, maxRating = 5){},
            cta = NativeAdData.CallToAction("Download Now"){},
            onPrivacyClick = {},
            onAssetClick = {},
        ),
    )
}
