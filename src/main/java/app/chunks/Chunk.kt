package app.chunks

/**
 * One segment of a chunk chain: pos is the read position, limit the write position, startGap the room left before
 * the data, capacity its size and writeLimit the write limit (capacity - writeLimit is the room kept after the data).
 */
open class Chunk (@JvmField var capacity : Int = 0) {

    @JvmField var pos = 0
    @JvmField var limit = 0
    @JvmField var startGap = 0
    /**
     * Set from capacity only at construction and in recycleTo.
     */
    @JvmField var writeLimit = capacity
    @JvmField var link : Chunk? = null

    fun next () : Chunk? = link

    /** Moves the read position back into the room before the data (or forward out of it). */
    fun shift (newPos : Int) { startGap += newPos - pos; pos = newPos }

    /**
     * Only drops the link; the positions stay as they are.
     */
    fun clear () { link = null }

    /**
     * Every position is reset before pooling, so a reused chunk starts empty.
     */
    fun recycleTo (pool : MutableCollection<Chunk>) { pos = 0; limit = 0; startGap = 0; writeLimit = capacity; link = null; pool.add (this) }
}
