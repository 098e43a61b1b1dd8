package app.http2

/** A view of the set b whose elements are passed through c; removing through its iterator removes from b. */
class AdPreviewHost (@JvmField val b : MutableSet<Any?>, @JvmField val c : (Any?) -> Any?) : MutableIterable<Any?> {
    override fun iterator () : MutableIterator<Any?> = MappingIterator (this)
}
