/*
 * Draws one piece of ad text in the bundled Inter regular font with zero letter spacing. Text past
 * maxLines (one line by default) is cut off with an ellipsis. Color and font size stay unspecified
 * unless the caller passes them, and the click handler goes to withOptionalClick.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.moloco.sdk.R

/**
 * This is a top-level value, so it is built once from the font resource and shared by every adText
 * call.
 */
private val interFontFamily = FontFamily(Font(R.font.inter_regular))

@Composable
internal fun adText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    maxLines: Int = 1,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: (() -> Unit)? = null,
) {
    Text(
        modifier = modifier.withOptionalClick(onClick),
        text = text,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = interFontFamily,
        letterSpacing = 0.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
