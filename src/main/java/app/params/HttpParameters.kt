package app.params

/** Read-only parameters: each name maps to its list of values. */
open class HttpParameters (@JvmField val values : Map<String, Any?>) {

    /**
     * Returns the map's own entry view; nothing is copied.
     */
    fun pairs () : Set<Map.Entry<String, Any?>> = values.entries
}
