// Stand-in for the Digital Turbine Ignite SDK's authentication component: not served.
package app.ignite

import app.core.ServiceVersion

class IgniteAuthenticationComponent (@JvmField val service : IgniteService, @JvmField var ready : Boolean) {
    @JvmField var serviceVersion : ServiceVersion? = null

    fun isReady () = ready
}

/** The Ignite service as bound: answers the version JSON it was handed. */
class IgniteService (@JvmField val versionJson : String) {
    fun version () : String = versionJson
}
