/*
 * Composes a BasicNativeAdTemplate sized 300 by 250 dp from hard-coded NativeAdData and passes
 * mediumPreviewLambda as its content, so that slot shows a single Text reading content. The
 * trailing lambdas and the privacy and asset callbacks are all no-ops.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object MediumAdPreviews {

    /**
     * Has a ColumnScope receiver because it is passed as the template's content argument; it emits
     * only one Text.
     */
    val mediumPreviewLambda: @Composable ColumnScope.() -> Unit = { Text("content") }
    /**
     * This NativeAdData has no mainImage, and its icon uses the same image address that
     * imagePreview sets as its mainImage.
     */
    val mediumPreviewContent: @Composable () -> Unit = {
        BasicNativeAdTemplate(
            modifier = Modifier.size(300.dp, 250.dp),
            data = NativeAdData(
                icon = NativeAdData.Icon(uri = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s") {},
                title = NativeAdData.TextContent("Bubble Pop! Puzzle Game Legend") {},
                body = NativeAdData.TextContent("Example Studio"){},
                rating = NativeAdData.Rating(rating = 4F, maxRating = 5){},
                cta = NativeAdData.CallToAction("Download Now"){},
                onPrivacyClick = {},
                onAssetClick = {},
            ),
            content = mediumPreviewLambda,
        )
    }
}
