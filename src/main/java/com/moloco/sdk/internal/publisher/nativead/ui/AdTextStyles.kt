/*
 * Defines fixed text styles for native ad labels. Each one is a thin wrapper over adText that sets
 * a color, a weight and a size in sp. Title, body, headline and caption share labelColor and
 * differ only in weight and size. The sponsored label has its own color, takes its text from a
 * localized string resource and never passes a click handler.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.moloco.sdk.R

private val labelColor = Color(0xFF505050)
private val mediumFontWeight = FontWeight.Medium
private val boldFontWeight = FontWeight.Bold

/**
 * At 8sp this is the smallest style.
 */
@Composable
internal fun sponsoredLabel(
    modifier: Modifier = Modifier,
) {
    adText(
        modifier = modifier,
        text = stringResource(R.string.moloco_sponsored),
        color = Color(0xFF969696),
        fontWeight = mediumFontWeight,
        fontSize = 8.sp,
        onClick = null,
    )
}

/**
 * Title and body are both 12sp, so weight is what sets them apart: medium here, bold for body.
 */
@Composable
internal fun titleText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)? = null,
) {
    adText(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = mediumFontWeight,
        fontSize = 12.sp,
        onClick = onClick,
    )
}

@Composable
internal fun bodyText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)? = null,
) {
    adText(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = boldFontWeight,
        fontSize = 12.sp,
        onClick = onClick,
    )
}

/**
 * At 15sp this is the largest of the styles here.
 */
@Composable
internal fun headlineText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)? = null,
) {
    adText(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = boldFontWeight,
        fontSize = 15.sp,
        onClick = onClick,
    )
}

/**
 * Caption is 10sp medium, sitting between the 8sp sponsored label and the 12sp title.
 */
@Composable
internal fun captionText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)? = null,
) {
    adText(
        modifier = modifier,
        text = text,
        color = labelColor,
        fontWeight = mediumFontWeight,
        fontSize = 10.sp,
        onClick = onClick,
    )
}
