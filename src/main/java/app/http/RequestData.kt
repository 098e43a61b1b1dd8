/*
 * A request's URL with an optional socket timeout; SocketTimeoutError keeps the underlying cause
 * through initCause.
 */
package app.http

import java.net.SocketTimeoutException

class RequestData (@JvmField val url : String, private val timeout : Timeout?) {

    class Timeout (@JvmField val socketTimeoutMillis : Long?)

    fun timeoutCapability () : Timeout? = timeout
}

class SocketTimeoutError (message : String, cause : Throwable?) : SocketTimeoutException (message) {
    init { initCause (cause) }
}
