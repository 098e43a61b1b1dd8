// Stand-in for the Digital Turbine SDK's debug log: not served.
package app.logging

import android.util.Log

object DebugLog {
    @JvmStatic
    fun error (format : String, vararg args : Any?) { Log.e ("DebugLog", String.format (format, *args)) }
}
