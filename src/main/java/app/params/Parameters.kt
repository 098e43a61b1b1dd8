package app.params

/** Read access to named parameters with several values per name. */
interface Parameters {
    fun getAll (name : String) : List<String>?
    fun get (name : String) : String?
    fun names () : Set<String>
    fun isEmpty () : Boolean
}
