/*
 * Renders NativeAdContent with showSponsored set to true, no-op click and privacy callbacks, and
 * previewLambda filling its content slot.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object NativeAdPreviews {
    /**
     * The Boolean argument given to this content is never read, and both Text calls are laid out
     * in the caller's ColumnScope.
     */
    val previewLambda: @Composable ColumnScope.(Boolean) -> Unit = {
        Text("adfd as aass asdsa dasd asasd a ds asd s")
        Text("adfd ")
    }

    val previewContent: @Composable () -> Unit = {
        NativeAdContent(
            showSponsored = true,
            onClick = {},
            onPrivacyClick = {},
            content = previewLambda
        )
    }
}
