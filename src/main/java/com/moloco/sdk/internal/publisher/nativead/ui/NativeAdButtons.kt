/*
 * Provides two styled ad buttons that both hand off to one private ShapedButton. ShapedButton
 * applies the primary background colour, white bold single-line text drawn by adText, and padding
 * only at the sides. TextButton fills the available width at a height of 33dp, with square corners
 * and 12sp text. RoundedButton has a fixed size of 94 by 30dp, 3dp rounded corners and 10sp text.
 * Their shapes, text sizes and padding are shared through private top-level values.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.moloco.sdk.internal.primaryColor
import com.moloco.sdk.internal.publisher.nativead.ui.templates.ImageNativeAdSingletons

@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, and the full width and the 33dp height are added after
    // it.
    ShapedButton(
        modifier = modifier
            .fillMaxWidth()
            .height(33.dp),
        shape = rectangleShape,
        textSize = largeTextSize,
        text = text,
        onClick = onClick
    )
}

@Composable
fun RoundedButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // A fixed size means longer text cannot widen the button, since it is held to one line.
    ShapedButton(
        modifier = modifier
            .size(94.dp, 30.dp),
        shape = cornerShape,
        textSize = smallTextSize,
        text = text,
        onClick = onClick
    )
}

@Composable
private fun ShapedButton(
    modifier: Modifier = Modifier,
    shape: Shape,
    textSize: TextUnit,
    text: String,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(backgroundColor = primaryColor, contentColor = Color.White),
        contentPadding = buttonPadding,
        content = {
            adText(
                text = text,
                maxLines = 1,
                fontWeight = FontWeight.Bold,
                fontSize = textSize,
            )
        }
    )
}

@Preview
@Composable
private fun ThemedContent() {
    MaterialTheme {
        // getPreviewContent returns a composable, and the second pair of parentheses invokes it.
        ImageNativeAdSingletons.getPreviewContent()()
    }
}

private val smallTextSize = 10.sp
private val largeTextSize = 12.sp
private val cornerShape = RoundedCornerShape(3.dp)
private val rectangleShape = RectangleShape
/**
 * Vertical padding is zero, so the fixed 30dp or 33dp height goes to the text alone.
 */
private val buttonPadding = PaddingValues(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
