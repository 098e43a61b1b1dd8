/*
 * Draws a row of star icons for a rating. Both public sizes only fix the row height at 12 or 15 dp
 * and pass everything else to one shared row. That row picks each star's tint from the star's
 * position compared with the rating. A click handler, if given, goes on the whole row rather than
 * on single stars.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.moloco.sdk.R
import com.moloco.sdk.internal.publisher.nativead.ui.templates.ImageNativeAdSingletons

@Composable
private fun RatingStarRow(
    modifier: Modifier = Modifier,
    rating: Int,
    count: Int,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier.withOptionalClick(onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Star i is filled when i ≤ rating, so rating 3 of count 5 gives three filled and two
        // unfilled stars; a rating above count fills every star, and a count below 1 draws
        // nothing.
        for (i in 1..count) {
            RatingStar(
                filled = i <= rating,
            )

            // Gaps go only between stars, so 5 stars get 4 one-dp spacers and no trailing gap.
            if (i != count) {
                Spacer(Modifier.width(1.dp))
            }
        }
    }
}

@Composable
public fun RatingStarsSmall(
    modifier: Modifier = Modifier,
    rating: Int,
    count: Int,
    onClick: (() -> Unit)?,
) {
    RatingStarRow(
        modifier = modifier.height(12.dp),
        rating = rating,
        count = count,
        onClick = onClick,
    )
}

@Composable
public fun RatingStarsLarge(
    modifier: Modifier = Modifier,
    rating: Int,
    count: Int,
    onClick: (() -> Unit)?,
) {
    RatingStarRow(
        modifier = modifier.height(15.dp),
        rating = rating,
        count = count,
        onClick = onClick,
    )
}

@Composable
private fun RatingPreview() {
    MaterialTheme {
        // getPreviewContent returns something callable, so its result is invoked a second time to
        // emit the content.
        ImageNativeAdSingletons.getPreviewContent()()
    }
}

@Composable
private fun RatingStar(
    modifier: Modifier = Modifier,
    filled: Boolean,
) {
    Icon(
        painter = painterResource(R.drawable.moloco_star),
        contentDescription = "rating star",
        modifier = modifier,
        tint =
            if (filled) {
                activeStarColor
            } else {
                inactiveStarColor
            },
    )
}

/**
 * Both are opaque ARGB values: the first tints filled stars and the second tints unfilled ones.
 */
private val activeStarColor = Color(0xFFFFC700)
private val inactiveStarColor = Color(0xFFD9D9D9)

@Composable
private fun SpacerPreview() {
    Spacer(
        modifier = Modifier.height(80.dp),
    )
}
