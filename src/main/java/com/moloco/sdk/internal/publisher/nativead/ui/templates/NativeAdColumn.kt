/*
 * Lays out the white outer column shared by native ad templates. It adds an optional top row with
 * the sponsored label and privacy icon, then runs the template's own content. The content lambda
 * receives a flag saying whether that row was drawn, so each template can adjust its layout. The
 * preview functions render sample content inside a MaterialTheme.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.PrivacyIcon
import com.moloco.sdk.internal.publisher.nativead.ui.sponsoredLabel
import com.moloco.sdk.internal.publisher.nativead.ui.withOptionalClick

@Composable
internal fun NativeAdContent(
    modifier: Modifier = Modifier,
    showSponsored: Boolean,
    onPrivacyClick: (() -> Unit)?,
    onClick: (() -> Unit)?,
    content: @Composable ColumnScope.(hasPrivacyIndicator: Boolean) -> Unit
) {
    // IntrinsicSize.Max makes the column as wide as its widest child's maximum intrinsic width.
    // Because of this, fillMaxWidth on the indicator row spans that width rather than the whole
    // screen.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .withOptionalClick(onClick)
            .width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Row for sponsored ad text label and/or privacy icon (if available)
        val hasPrivacyIndicatorRow = showSponsored || onPrivacyClick != null
        // The row appears when either element is present. For example, showSponsored=false with
        // onPrivacyClick=null draws no row, and content then receives false.
        if (hasPrivacyIndicatorRow) {
            Row(
                modifier = Modifier.fillMaxWidth().height(20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                if (showSponsored) {
                    sponsoredLabel(modifier = Modifier.padding(start = 1.dp, top = 1.dp))
                }

                if (onPrivacyClick != null) {
                    // The weighted spacer takes the free width, so the icon sits at the row's end
                    // whether or not the label precedes it.
                    Spacer(Modifier.weight(1f))
                    PrivacyIcon(onClick = onPrivacyClick)
                }
            }
        }

        // Template-specific content, told whether the privacy indicator row is shown
        content(hasPrivacyIndicatorRow)
    }
}

@Preview
@Composable
internal fun NativeAdPreview() {
    NativeAdThemedPreview()
}

@Composable
internal fun NativeAdThemedPreview() {
    // The MaterialTheme wrapper gives theme-reading composables in the preview content their
    // Material defaults.
    MaterialTheme {
        NativeAdPreviews.previewContent()
    }
}

internal val backgroundColor = Color.White
