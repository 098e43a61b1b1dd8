package app.collections

/** A view of set whose elements are passed through transformer; removing through its iterator removes from set. */
class MappedSet (@JvmField val set : MutableSet<Any?>, @JvmField val transformer : (Any?) -> Any?) : MutableIterable<Any?> {
    /**
     * The transformer runs on every next; results are not cached.
     */
    override fun iterator () : MutableIterator<Any?> = MappingIterator (this)
}
