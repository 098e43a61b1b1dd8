package com.moloco.sdk.internal.publisher.nativead.ui.templates

/**
 * Only body, rating and the click handlers may be null; title, icon and call to action are always
 * required.
 */
open class NativeAdData(
    val title: TextContent,
    val body: TextContent?,
    val icon: Icon,
    val rating: Rating?,
    val cta: CallToAction,
    val onPrivacyClick: (() -> Unit)?,
    val onAssetClick: (() -> Unit)?,
) {

    // Text content along with a click handler
    // This is useful for text elements that are clickable (e.g, title, body)
    class TextContent(val text: String, val onClick: (() -> Unit)?)

    // Image content along with a click handler
    class Icon(val uri: String, val onClick: (() -> Unit)?)

    /**
     * Unlike the other elements, the call to action always carries a click handler.
     */
    class CallToAction(val text: String, val onClick: (() -> Unit))

    /**
     * rating is a Float but the template draws whole stars only; maxRating is the number of
     * stars drawn.
     */
    class Rating(
        val rating: Float,
        val maxRating: Int,
        val onClick: (() -> Unit)?
    )
}
