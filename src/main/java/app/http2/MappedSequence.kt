package app.http2

/** A read-only sequence of c's elements passed through b. */
class MappedSequence (@JvmField val c : Sequence<Any?>, @JvmField val b : (Any?) -> Any?) : Sequence<Any?> {
    override fun iterator () : Iterator<Any?> = MappingIterator (this)
}
