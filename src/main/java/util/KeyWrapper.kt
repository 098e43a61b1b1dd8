package util

/** A key compared and hashed without regard to case. */
class KeyWrapper (@JvmField val text : String) {
    /**
     * The hash is computed once from the lowercased text, so "Key" and "KEY" land in the same
     * bucket, as equals requires.
     */
    private val hash = text.lowercase ().hashCode ()

    override fun equals (other : Any?) = other is KeyWrapper && other.text.equals (text, ignoreCase = true)
    override fun hashCode () = hash
    override fun toString () = text
}
