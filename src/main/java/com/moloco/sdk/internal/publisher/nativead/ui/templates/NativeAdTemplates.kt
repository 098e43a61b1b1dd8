/*
 * Lays out a native ad as a row: a large icon on the left and, to its right, a column with the
 * headline above a row that pairs optional body text and rating stars with a call-to-action
 * button. NativeAdTemplate passes this layout to NativeAdContent as a lambda. That lambda is told
 * whether a privacy indicator row is shown and drops its own top padding when it is. Each element
 * gets its own click handler from NativeAdData, while onAssetClick and onPrivacyClick go to the
 * container.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.RatingStarsLarge
import com.moloco.sdk.internal.publisher.nativead.ui.RoundedButton
import com.moloco.sdk.internal.publisher.nativead.ui.headlineText
import com.moloco.sdk.internal.publisher.nativead.ui.largeAdIcon
import com.moloco.sdk.internal.publisher.nativead.ui.titleText

/**
 * Title, icon and CTA are always drawn; body and rating are each left out when null, with no
 * placeholder space.
 */
@Composable
fun NativeAdTemplate(
    modifier: Modifier = Modifier,
    data: NativeAdData
) {
    // showSponsored is passed from whether body is non-null, so the container leaves out the
    // sponsored label for an ad without a body.
    NativeAdContent(
        modifier = modifier,
        showSponsored = data.body != null,
        onPrivacyClick = data.onPrivacyClick,
        onClick = data.onAssetClick,
        content = { hasPrivacyIndicatorRow ->
            Row(
                modifier = Modifier.padding(
                    start = mediumSpacing,
                    top = if (hasPrivacyIndicatorRow) 0.dp else largeSpacing,
                    end = mediumSpacing,
                    bottom = largeSpacing,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Icon
                largeAdIcon(imageUri = data.icon.uri, onClick = data.icon.onClick)

                // The start padding puts a smallSpacing gap between the icon and the text column.
                Column(
                    modifier = Modifier.padding(start = smallSpacing),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title
                    headlineText(text = data.title.text, onClick = data.title.onClick)

                    // Text and CTA
                    Row(verticalAlignment = Alignment.Top) {
                        // Weighted children are measured after unweighted ones, so the button
                        // keeps its natural width and this column takes what is left, keeping long
                        // body text from pushing the button off the row.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // If both body and rating are null, this column is empty but still
                            // takes the leftover width, so the button stays at the right end.
                            data.body?.let {
                                // Body text
                                titleText(text = it.text, onClick = it.onClick)
                            }

                            // toInt truncates toward zero, so a rating of 4.7 draws 4 filled stars
                            // out of maxRating.
                            data.rating?.let {
                                // Rating Stars
                                RatingStarsLarge(
                                    rating = it.rating.toInt(),
                                    count = it.maxRating,
                                    onClick = it.onClick
                                )
                            }
                        }

                        RoundedButton(
                            modifier = Modifier.padding(start = smallSpacing),
                            text = data.cta.text,
                            onClick = data.cta.onClick
                        )
                    }
                }
            }
        }
    )
}

@Preview
@Composable
private fun PreviewNativeAdTemplate() {
    MaterialTheme {
        val icon = "https://images.example/app-icon.png"
        val title = "Sample App"
        val body = "A short description of the advertised app."
        val cta = "Install"
        // The Int becomes a Float in NativeAdData and is truncated back to 4 by the template.
        val ratings = 4
        val ratingsBoxText = 7288

        NativeAdTemplate(
            modifier = Modifier.background(Color.Red),
            data = NativeAdData(
                title = NativeAdData.TextContent(title, null),
                body = NativeAdData.TextContent(body, null),
                icon = NativeAdData.Icon(icon, null),
                rating = NativeAdData.Rating(rating = ratings.toFloat(), maxRating = ratingsBoxText, onClick = null),
                cta = NativeAdData.CallToAction(cta, onClick = {}),
                onPrivacyClick = {},
                onAssetClick = {}
            )
        )
    }
}

/**
 * mediumSpacing (14dp) pads the row's sides, smallSpacing (10dp) and largeSpacing (18dp) the rest.
 */
private val mediumSpacing = 14.dp
/**
 * Used for the bottom padding, and for the top only when no privacy indicator row is shown.
 */
private val largeSpacing = 18.dp
/**
 * Used for both the icon-to-text gap and the text-to-button gap.
 */
private val smallSpacing = 10.dp
