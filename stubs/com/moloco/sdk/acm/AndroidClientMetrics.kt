// Stand-in for the Moloco SDK's client metrics (acm): not served.
package com.moloco.sdk.acm

import android.os.SystemClock

/** Times events and keeps each recorded one. */
object AndroidClientMetrics {
    val recorded = mutableListOf<TimerEvent>()

    fun startTimerEvent(name: String): TimerEvent = TimerEvent(name, SystemClock.elapsedRealtime())

    fun recordTimerEvent(event: TimerEvent) {
        event.elapsedMillis = SystemClock.elapsedRealtime() - event.startMillis
        recorded += event
    }
}

class TimerEvent(val name: String, val startMillis: Long) {
    val tags = mutableMapOf<String, String>()
    var elapsedMillis: Long? = null

    fun withTag(key: String, value: String): TimerEvent = apply { tags[key] = value }
}
