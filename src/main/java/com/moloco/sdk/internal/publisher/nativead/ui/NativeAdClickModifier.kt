/*
 * Makes the modifier clickable only when a handler is given; null leaves it unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.withOptionalClick(onClick: (() -> Unit)?): Modifier {
    return if (onClick != null) {
        clickable(onClick = onClick)
    } else {
        this
    }
}
