/*
 * Lays out the shared parts of a native ad inside NativeAdContent: a header row with icon, title,
 * optional body and optional rating, then a caller-supplied content slot, then a call-to-action
 * button. Null optional fields are simply not drawn. The horizontal padding constant is shared
 * with the video template so its player lines up with the header.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.RatingStarsSmall
import com.moloco.sdk.internal.publisher.nativead.ui.TextButton
import com.moloco.sdk.internal.publisher.nativead.ui.bodyText
import com.moloco.sdk.internal.publisher.nativead.ui.captionText
import com.moloco.sdk.internal.publisher.nativead.ui.smallAdIcon

/** Responsible for rendering the common properties of the native ad: title, description, etc. */
@Composable
public fun BasicNativeAdTemplate(
    modifier: Modifier = Modifier,
    data: NativeAdData,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The body's presence decides the sponsored label, and the container reports whether its top
    // row is shown, so the header's top padding can depend on it.
    NativeAdContent(modifier, data.body != null, data.onPrivacyClick, data.onAssetClick) { hasPrivacyIndicatorRow ->
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(
                start = contentPadding.dp,
                end = contentPadding.dp,
                top = if (hasPrivacyIndicatorRow) 0.dp else 16.dp,
                bottom = 0.dp
            )
        ) {
            // The icon sits left of the text column, and every element passes its own click
            // handler from the data.
            smallAdIcon(imageUri = data.icon.uri, onClick = data.icon.onClick)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(start = 8.dp)
            ) {
                bodyText(text = data.title.text, onClick = data.title.onClick)
                // A null body or rating drops that line, and the column shrinks to fit what
                // remains.
                data.body?.let { captionText(text = it.text, onClick = it.onClick) }
                data.rating?.let {
                    // toInt drops the fraction, so a 4.7 rating shows 4 filled stars, while
                    // maxRating is passed as the star count.
                    RatingStarsSmall(
                        rating = it.rating.toInt(),
                        count = it.maxRating,
                        onClick = it.onClick
                    )
                }
            }
        }

        // The slot runs in the same ColumnScope, so a caller can use weight to take the height
        // left between the header and the button.
        content()

        TextButton(text = data.cta.text, onClick = data.cta.onClick)
    }
}

/**
 * Inset in dp for the header sides, also used by NativeVideoAdTemplate to pad its player.
 */
internal val contentPadding = 19f // dps

@Preview(device = "spec:parent=pixel_5,orientation=landscape")
@Composable
private fun BasicNativeAdTemplatePreview() {
    // Preview only, drawn on a landscape device spec.
    BasicNativeAdTemplateThemedPreview()
}

@Composable
private fun BasicNativeAdTemplateThemedPreview() {
    MaterialTheme {
        MediumAdPreviews.mediumPreviewContent()
    }
}
