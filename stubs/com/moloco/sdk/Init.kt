// Stand-in for the Moloco SDK's Init protobuf messages: not served.
package com.moloco.sdk

class Init {
    class SDKInitResponse {
        /** Where the SDK's services for a publisher are hosted; UNRECOGNIZED is a value this build does not know. */
        enum class Region { US, EU, ASIA, INDIA, UNRECOGNIZED }
    }
}
