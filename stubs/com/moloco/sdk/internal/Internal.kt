// Stand-in for the Moloco SDK's internal helpers (logger, result type, lifecycle owner, theme colour): not served.
package com.moloco.sdk.internal

import android.util.Log
import androidx.compose.ui.graphics.Color

/** Handed to video views so they follow a lifecycle; the native ad only passes it on. */
class ViewLifecycleOwnerSingleton

object MolocoLogger {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun error(tag: String, msg: String, e: Throwable? = null) {
        Log.e(tag, msg, e)
    }
}

sealed class Result<out T, out E> {
    class Success<out T>(val value: T) : Result<T, Nothing>()
    class Failure<out E>(val value: E) : Result<Nothing, E>()
}

/** The SDK's brand colour, used for call-to-action buttons. */
val primaryColor = Color(0xFF3A6EF5)
