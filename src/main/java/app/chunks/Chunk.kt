package app.chunks

/**
 * One segment of a chunk chain: pos is the read position, limit the write position, end the room left before the
 * data, push the capacity and start the write limit (push - start is the room kept after the data).
 */
open class Chunk (@JvmField var push : Int = 0) {

    @JvmField var pos = 0
    @JvmField var limit = 0
    @JvmField var end = 0
    @JvmField var start = push
    @JvmField var link : Chunk? = null

    fun next () : Chunk? = link

    /** Moves the read position back into the room before the data (or forward out of it). */
    fun shift (newPos : Int) { end += newPos - pos; pos = newPos }

    fun clear () { link = null }

    fun recycleTo (pool : MutableCollection<Chunk>) { pos = 0; limit = 0; end = 0; start = push; link = null; pool.add (this) }
}
