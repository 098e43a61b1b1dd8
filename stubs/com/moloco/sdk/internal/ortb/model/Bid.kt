// Stand-in for the Moloco SDK's OpenRTB bid model: not served.
package com.moloco.sdk.internal.ortb.model

import org.json.JSONObject

class AdMarkup(val json: String)

class Bid(
    val adm: String,
    val markup: Markup? = null,
    val payload: String? = null,
    val payloadType: String? = null,
) {
    class Markup(val adMarkup: AdMarkup?)

    companion object {
        /** The first bid of an OpenRTB bid response (seatbid[0].bid[0]); null when the JSON holds none. */
        fun fromBidResponse(json: String): Bid? = runCatching {
            val bid = JSONObject(json).getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0)
            Bid(
                adm = bid.getString("adm"),
                markup = bid.optJSONObject("ext")?.let { Markup(AdMarkup(it.toString())) },
                payload = bid.optString("payload").ifEmpty { null },
                payloadType = bid.optString("payload_type").ifEmpty { null },
            )
        }.getOrNull()
    }
}
