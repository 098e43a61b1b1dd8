/*
 * Builds the medium native ad by handing NativeMediumAdData to BasicNativeAdTemplate and filling
 * its slot with the main image. That image is loaded asynchronously from its URI and can have its
 * own click handler.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.moloco.sdk.internal.publisher.nativead.ui.withOptionalClick

@Composable
internal fun NativeMedium(modifier: Modifier = Modifier, data: NativeMediumAdData) {
    BasicNativeAdTemplate(
        modifier = modifier,
        data = data
    ) {
        val image = data.mainImage
        // weight(1f) gives the image the space its siblings leave over in the template layout.
        // ContentScale.Fit scales the image to fit inside that space while keeping its aspect
        // ratio.
        AsyncImage(
            model = image.uri,
            contentDescription = "main image",
            modifier = Modifier
                .padding(end = contentPadding.dp)
                .weight(1f)
                .fillMaxWidth()
                .withOptionalClick(image.onClick),
            contentScale = ContentScale.Fit
        )
    }
}

@Preview
@Composable
internal fun NativeMediumPreview() {
    NativeMediumThemedPreview()
}

@Composable
internal fun NativeMediumThemedPreview() {
    MaterialTheme {
        imagePreview()
    }
}
