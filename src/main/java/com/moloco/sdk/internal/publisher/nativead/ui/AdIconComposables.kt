/*
 * Shows ad icons as images loaded from a URI and clipped to rounded squares in two fixed sizes.
 * smallAdIcon and largeAdIcon each add their size to the caller's modifier and pick a matching
 * corner shape, then call adIcon. adIcon loads the image with Coil's AsyncImage and passes the
 * click handler to withOptionalClick. A preview stacks both sizes in a padded column.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The corner radius grows with icon size: 7dp for the 64dp large icon and 5dp for the 42dp small
 * one.
 */
internal val largeAdIconShape = RoundedCornerShape(7.dp)
internal val smallAdIconShape = RoundedCornerShape(5.dp)

@Composable
private fun AdIconPreview() {
    MaterialTheme {
        Box {
            // The column is capped at 300dp wide and has 13dp padding on every side, so the
            // preview shows both icons at their real sizes.
            Column(
                modifier = Modifier
                    .widthIn(max = 300.dp)
                    .fillMaxWidth()
                    .padding(
                        top = 13.dp,
                        bottom = 13.dp,
                        start = 13.dp,
                        end = 13.dp,
                    ),
                verticalArrangement = Arrangement.Center,
            ) {
                smallAdIcon(imageUri = "https://images.example/ad-icon.jpg")

                largeAdIcon(imageUri = "https://images.example/ad-icon.jpg")
            }
        }
    }
}

@Composable
internal fun smallAdIcon(
    modifier: Modifier = Modifier,
    imageUri: String,
    onClick: (() -> Unit)? = null,
) {
    adIcon(
        modifier = modifier.size(42.dp),
        imageUri = imageUri,
        shape = smallAdIconShape,
        onClick = onClick,
    )
}

@Composable
internal fun largeAdIcon(
    modifier: Modifier = Modifier,
    imageUri: String,
    onClick: (() -> Unit)? = null,
) {
    adIcon(
        modifier = modifier.size(64.dp),
        imageUri = imageUri,
        shape = largeAdIconShape,
        onClick = onClick,
    )
}

@Composable
private fun adIcon(
    modifier: Modifier = Modifier,
    imageUri: String,
    shape: RoundedCornerShape,
    onClick: (() -> Unit)?,
) {
    // The shape is clipped before withOptionalClick in the chain. ContentScale.Crop scales the
    // image to cover the whole box and cuts off what overflows instead of leaving empty bands.
    // Every icon gets the same content description, "ad icon", whatever its URI.
    AsyncImage(
        imageUri,
        "ad icon",
        modifier.clip(shape).withOptionalClick(onClick),
        contentScale = ContentScale.Crop,
    )
}
