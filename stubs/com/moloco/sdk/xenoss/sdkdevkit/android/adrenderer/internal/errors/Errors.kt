// Stand-in for the Moloco SDK's (xenoss) renderer error types: not served.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

enum class NativeAdErrorType { NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR }

class PlaybackError(val reason: String)
