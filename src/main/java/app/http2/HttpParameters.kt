package app.http2

/** Read-only parameters: each name maps to its list of values. */
open class HttpParameters (@JvmField val values : Map<String, Any?>) {

    fun pairs () : Set<Map.Entry<String, Any?>> = values.entries

    @Suppress ("UNCHECKED_CAST")
    fun getAll (name : String) : List<String>? = values [name] as List<String>?

    fun get (name : String) : String? = getAll (name)?.firstOrNull ()

    fun names () : Set<String> = values.keys

    fun isEmpty () = values.isEmpty ()
}
