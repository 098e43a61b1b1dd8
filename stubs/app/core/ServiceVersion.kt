// Stand-in for the Digital Turbine Ignite SDK's service version: not served.
package app.core

import org.json.JSONObject

data class ServiceVersion (val supported : Boolean, val version : String) {
    companion object {
        /** Reads the fields of the version JSON; a missing version throws JSONException. */
        @JvmStatic
        fun from (json : JSONObject) = ServiceVersion (json.optBoolean ("supported"), json.getString ("version"))
    }
}
