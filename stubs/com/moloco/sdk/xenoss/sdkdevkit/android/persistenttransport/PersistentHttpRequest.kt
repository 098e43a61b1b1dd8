// Stand-in for the Moloco SDK's (xenoss) persistent HTTP transport: not served.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** Keeps each URL handed to it and sends a GET to it in the background. */
class PersistentHttpRequest {
    val requests: MutableList<String> = CopyOnWriteArrayList()

    fun send(url: String) {
        requests += url
        thread(isDaemon = true) {
            runCatching {
                (URL(url).openConnection() as HttpURLConnection).run {
                    connectTimeout = 10_000
                    readTimeout = 10_000
                    responseCode
                    disconnect()
                }
            }
        }
    }
}
