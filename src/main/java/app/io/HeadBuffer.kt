/*
 * Operations on a chunk chain's head; Buffer implements them.
 */
package app.io

import app.chunks.Chunk

interface HeadBuffer {
    fun removeHead ()
    fun replaceHeadWith (minimumCapacity : Int) : Chunk
}
