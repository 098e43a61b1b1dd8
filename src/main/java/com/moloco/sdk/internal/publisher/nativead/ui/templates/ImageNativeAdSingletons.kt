package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A singleton is an object that keeps the value stored in it. And it is global.
 * This means that you get this from any part of your code. It's always the same living in memory.
 */
internal object ImageNativeAdSingletons {
    // 320x100 native image ad filled with stub data
    private var previewContent: @Composable () -> Unit = {
        NativeAdTemplate(
            modifier = Modifier.size(320.dp, 100.dp),
            data = NativeAdData(
                title = NativeAdData.TextContent(
                    text = "Bubble Pop! Puzzle Game Legend",
                    onClick = ImageTitleClickNoOp
                ),
                body = NativeAdData.TextContent(
                    text = "Example Studio",
                    onClick = ImageAdvertiserClickNoOp
                ),
                icon = NativeAdData.Icon(
                    uri = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                    onClick = ImageIconClickNoOp
                ),
                rating = NativeAdData.Rating(
                    rating = 4.0F,
                    maxRating = 5,
                    onClick = ImageRatingClickNoOp
                ),
                cta = NativeAdData.CallToAction(
                    text = "Download Now",
                    onClick = ImageDownloadClickNoOp,
                ),
                onPrivacyClick = ImagePrivacyClickNoOp,
                onAssetClick = ImageMoreInfoClickNoOp
            )
        )
    }

    /**
     * Returns one shared lambda, so every preview of the 320x100 image template draws the same
     * stub data.
     */
    fun getPreviewContent(): @Composable () -> Unit {
        return previewContent
    }

    /**
     * These are separate objects from the video singleton's handlers, so the image preview has its
     * own stable callbacks. Each one ignores the click.
     */
    object ImageIconClickNoOp: () -> Unit {
        override fun invoke() {

        }
    }
    object ImageTitleClickNoOp: () -> Unit {
        override fun invoke() {

        }
    }
    object ImageAdvertiserClickNoOp: () -> Unit {
        override fun invoke() {

        }
    }
    object ImageRatingClickNoOp: () -> Unit {
        override fun invoke() {

        }
    }
    object ImageDownloadClickNoOp: () -> Unit {
        override fun invoke() {

        }
    }
    /**
     * A privacy handler is given, so the preview draws the privacy icon.
     */
    object ImagePrivacyClickNoOp: () -> Unit {
        override fun invoke() {

        }
    }
    object ImageMoreInfoClickNoOp: () -> Unit {
        override fun invoke() {

        }
    }
}
