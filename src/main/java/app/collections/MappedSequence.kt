package app.collections

/** A read-only sequence of sequence's elements passed through transformer. */
class MappedSequence (@JvmField val sequence : Sequence<Any?>, @JvmField val transformer : (Any?) -> Any?) : Sequence<Any?> {
    /**
     * Each iterator asks sequence for a fresh iterator.
     */
    override fun iterator () : Iterator<Any?> = MappingIterator (this)
}
