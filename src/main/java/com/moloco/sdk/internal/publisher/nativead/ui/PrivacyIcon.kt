/*
 * Draws the privacy drawable as a 20 dp icon and attaches the click handler through
 * withOptionalClick, with a themed preview that renders the shared native ad preview content.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.moloco.sdk.R
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdPreviews

@Composable
public fun PrivacyIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Color.Unspecified keeps the drawable's own colors untinted, and the size is chained after
    // whatever the caller's modifier sets.
    Icon(
        painter = painterResource(R.drawable.moloco_privacy),
        contentDescription = "privacy",
        modifier =
            modifier
                .size(20.dp)
                .withOptionalClick(onClick),
        tint = Color.Unspecified,
    )
}

@Composable
private fun PrivacyIconPreview() {
    MaterialTheme {
        NativeAdPreviews.previewContent()
    }
}
