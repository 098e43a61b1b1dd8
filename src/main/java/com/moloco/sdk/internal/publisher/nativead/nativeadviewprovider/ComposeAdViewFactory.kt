/*
 * Wraps a composable ad layout in an Android ComposeView so View-based callers can show it,
 * applying MaterialTheme around the content.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

internal fun createComposeView(
    context: Context,
    content: @Composable (Modifier) -> Unit,
): ComposeView {
    val composeView = ComposeView(context).apply {
        setContent {
            MaterialTheme {
                // The content always receives a fill-max-size modifier, so the layout fills
                // whatever space the host gives the view.
                content(Modifier.fillMaxSize())
            }
        }
    }
    return composeView
}
