package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.CallToAction
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.Icon
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.Rating
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdData.TextContent

/**
 * Medium template data. It adds a main image to the common fields and passes everything else
 * unchanged to NativeAdData.
 */
internal class NativeMediumAdData(
    /**
     * Main image icon.
     */
    val mainImage: Icon,
    /**
     * Title text content.
     */
    title: TextContent,
    /**
     * Body text content, optional.
     */
    body: TextContent?,
    /**
     * Icon.
     */
    icon: Icon,
    /**
     * Rating information, optional.
     */
    rating: Rating?,
    /**
     * Call to action content.
     */
    cta: CallToAction,
    /**
     * The click handler for the privacy icon, optional.
     */
    onPrivacyClick: (() -> Unit)?,
    /**
     * The click handler for the entire native ad.
     */
    onAssetClick: (() -> Unit)?
) : NativeAdData(
    title,
    body,
    icon,
    rating,
    cta,
    onPrivacyClick,
    onAssetClick
)
