// Stand-in for the Digital Turbine SDK's error reporter: not served.
package app.errors

enum class ErrorType { ONE_DT_GENERAL_ERROR }

object ErrorReporter {
    @JvmField val reported = ArrayList<Pair<ErrorType, Throwable>> ()

    @JvmStatic
    fun report (type : ErrorType, error : Throwable) { synchronized (reported) { reported.add (type to error) } }
}
