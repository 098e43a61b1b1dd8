// Stand-in for the Moloco SDK's client metrics names: not served.
package com.moloco.sdk.internal.client_metrics_data

enum class ClientMetricsEvent(private val eventName: String) {
    CreateToLoad("create_to_load");

    fun value(): String = eventName
}

enum class ClientMetricsTag(private val tagName: String) {
    AdType("ad_type");

    fun value(): String = tagName
}
