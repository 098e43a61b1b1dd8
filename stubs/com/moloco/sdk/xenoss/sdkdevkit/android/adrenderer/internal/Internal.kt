// Stand-in for the Moloco SDK's (xenoss) link handler and visibility tracker: not served.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens ad links in whatever app handles them. */
class ExternalLinkHandler(private val context: Context) {
    fun open(url: String): Boolean = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

/** Handed to ad views to watch their visibility; the native ad only passes it on. */
class ViewVisibilityTracker
