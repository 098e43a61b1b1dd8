package app.core

import app.chunks.Chunk
import app.io.HeadBuffer

/**
 * A chain of chunks read from its head: next() is the first segment, headPos / tailLimit the read and write
 * positions of the segment being read and size the bytes held by the segments after it.
 */
class Buffer (private val chunkSize : Int = 4096) : Chunk (), HeadBuffer {

    @JvmField val pool = ArrayList<Chunk> ()
    @JvmField var headPos = 0
    @JvmField var tailLimit = 0
    var size = 0L
        private set

    /**
     * Set directly, without checking the chain.
     */
    fun adjustSize (newSize : Long) { size = newSize }

    fun maxSize () : Int = chunkSize

    /** Takes a pooled chunk that holds at least minimumCapacity, or a new one of at least maximum. */
    fun obtainChunk (minimumCapacity : Int, maximum : Int) : Chunk {
        // Takes the first fit, not the best fit. With minimum 100 and maximum 4096 a new chunk
        // gets 4096; with minimum 8000 it gets 8000.
        val index = pool.indexOfFirst { it.capacity >= minimumCapacity }
        return if (index >= 0) pool.removeAt (index) else Chunk (Math.max (minimumCapacity, maximum))
    }

    /** Makes segment the first one, dropping the segments before it. */
    fun unlink (segment : Chunk) { link = segment; headPos = segment.pos; tailLimit = segment.limit }

    /** Links segment at the end of the chain unless it is already in it. */
    fun append (segment : Chunk) {
        var last : Chunk = this
        // Returns early if segment is already linked, so its bytes are never counted twice.
        while (true) { val next = last.link ?: break; if (next === segment) return; last = next }
        last.link = segment
        // Adds the segment's unread bytes: pos 10 and limit 110 add 100.
        size += segment.limit - segment.pos
    }

    /**
     * Unlinks segment, returns it to the pool and gives the first segment left; when the first segment is dropped,
     * its successor becomes the one being read.
     */
    fun discard (segment : Chunk?) : Chunk? {
        var previous : Chunk = this
        while (segment != null) {
            val next = previous.link ?: break
            if (next === segment) {
                val successor = segment.link
                // The successor's bytes leave size once it becomes the segment being read; a size
                // of 300 with a 100-byte successor becomes 200.
                if (previous === this && successor != null) { unlink (successor); size -= successor.limit - successor.pos } else previous.link = successor
                segment.recycleTo (pool)
                break
            }
            previous = next
        }
        return link
    }

    override fun removeHead () { discard (link) }

    override fun replaceHeadWith (minimumCapacity : Int) : Chunk {
        val chunk = obtainChunk (minimumCapacity, maxSize ())
        // The new chunk goes in front of the current first segment.
        chunk.link = link
        link = chunk
        return chunk
    }
}
