/*
 * Holds low-level helpers for a chunked byte buffer, a lock-free linked list of numbered segments
 * and Coil view sizing. compactInto and tryPeekLast decide whether a spent or nearly full chunk is
 * dropped, appended or merged into the following chunk, and they adjust the buffer's size and
 * limits as they go. findSegment walks and extends a node list through an atomic next field. A
 * next field holding CLOSED ends the walk. measure turns a view's layout parameters, or its
 * measured size, into a Coil Size, or into null when no positive size is known yet.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import app.chunks.Chunk
import app.io.HeadBuffer
import coil.size.Dimension
import coil.size.Size
import coil.size.ViewSizeResolver
import app.sync.ListNode
import app.sync.Node

/**
 * A single shared zero-length array, so callers need not allocate a new one for each empty result.
 */
@JvmField
val EMPTY_BYTES = ByteArray (0)

/**
 * A SYMBOL-kind Phase, so it prints as "<CLOSED>". findSegment treats it as the marker stored in a
 * node's next field once the list is closed.
 */
@JvmField
val CLOSED = Phase ("CLOSED", Phase.SYMBOL, 0)

// ---------------------------------------------------------------------------------------------------------------------

fun compactInto (
    buffer : Buffer,
    segment : Chunk
) {
    // The buffer itself is passed as the segment when it has no separate current chunk, and then
    // nothing needs compacting.
    if (segment === buffer) return

    when {
        /*
         * Nothing is left to read in the current segment.
         */
        segment.limit <= segment.pos -> buffer.discard (segment)

        /*
         * Fewer than 8 bytes are left after the segment's end: the unread bytes are carried over
         * into the room before the next segment's data when it has enough of it.
         */
        segment.capacity - segment.writeLimit < 8 -> {

            val next = segment.next()

            when {
                // With no following chunk there is nowhere to move bytes, so the segment is
                // appended unchanged.
                next === null -> buffer.append (segment)
                else -> {
                    val available = segment.limit - segment.pos
                    // Moves at most the room still missing up to 8; for example capacity - writeLimit = 5
                    // and 10 unread bytes gives min(10, 3) = 3.
                    val bytes = Math.min (available, 8 - (segment.capacity - segment.writeLimit))

                    when {
                        // The next chunk has less free room before its data than the bytes to
                        // move, so merging is skipped.
                        next.startGap < bytes -> buffer.append (segment)
                        else -> {
                            // Moves next's start back by the number of bytes, opening room in
                            // front of its data.
                            next.shift (next.pos - bytes)

                            when {
                                // If unread bytes remain after the move, the segment is marked
                                // full and size grows by bytes. Otherwise next is unlinked, size
                                // shrinks by next's remaining bytes minus the moved ones, and the
                                // segment is cleared and returned to the pool. For example, with 5
                                // bytes of room and 2 unread bytes, bytes is min(2, 3) = 2, which
                                // equals available, so the second branch runs.
                                available > bytes -> { segment.writeLimit = segment.capacity; buffer.tailLimit = segment.limit; buffer.adjustSize (buffer.size + bytes) }
                                else -> { buffer.unlink (next); buffer.adjustSize (buffer.size - (next.limit - next.pos - bytes)); segment.clear(); segment.recycleTo(buffer.pool) }
                            }
                        }
                    }
                }
            }
        }

        /*
         * Enough room is left: only the read position is taken over.
         */
        else -> buffer.headPos = segment.pos
    }
}

// ---------------------------------------------------------------------------------------------------------------------

inline fun findSegment (
    start : Node,
    requiredSegment: Long,
    maybeCreateNextSegment: (nextSegmentId: Long, previousSegment: Node)->Node
) : Any {

    /*
     * Find required segment to store element(at already created segment or newly created one)
     */
    var current : Node = start

    // Stops at the first node whose id reaches requiredSegment and that is not removed. The result
    // is either that node or CLOSED, which is why the return type is Any.
    while (current.id < requiredSegment || current.isRemoved) {

        // Read through the shared atomic updater, so links made by other threads are seen.
        val next : Any? = ListNode.nextUpdater.get (current)

        if (next === CLOSED) return CLOSED

        var segment : Node? = next as Node?

        if (segment === null) {

            // The candidate always gets the id right after current, so ids along the list stay
            // consecutive.
            segment = maybeCreateNextSegment (current.id + 1, current)

            /*
             * Try to link the new segment. If another one was linked first, start over from the current one.
             */
            var linked = false
            // Retries only while next is still null after a failed compareAndSet. Once another
            // thread has linked a node, it gives up with linked false.
            while (true) {
                val updater = ListNode.nextUpdater
                if (updater.compareAndSet (current, null, segment)) { linked = true; break }
                if (updater.get (current) != null) break
            }

            // Losing the race drops the candidate. The outer loop then rereads current's next and
            // follows the node that won.
            if (!linked) continue

            // If current was marked removed while the new node was being linked, remove() is
            // called on it once it has a successor.
            if (current.isRemoved) current.remove()
        }

        current = segment
    }

    return current
}

// ---------------------------------------------------------------------------------------------------------------------

fun measure (source : ViewSizeResolver<*>) : Size? {

    // MATCH_PARENT is -1 in Android, which is the same value used when layoutParams is null.
    // Subtracting the padding keeps it non-positive, so the measured width is used instead.
    var horizontal : Int = source.view.layoutParams?.width ?: -1

    val view : View = source.view
    val size : Int = view.width
    val subtractPadding : Boolean = source.subtractPadding

    val padding : Int = when (subtractPadding) { true -> view.paddingLeft + view.paddingRight; false -> 0 }

    val width : Dimension =
        when (horizontal) {

            /*
             * Wrapped content gives no fixed width
             */
            ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
            else -> {
                // For example, a layout width of 200 with 16 px padding on each side gives
                // Pixels(168).
                horizontal -= padding

                when {
                    horizontal > 0 -> Dimension.Pixels (horizontal)
                    else -> {
                        // For example, MATCH_PARENT with a measured width of 300 and 32 px of
                        // padding gives Pixels(268). A view not yet laid out has width 0, which
                        // makes the whole result null.
                        horizontal = size - padding

                        when {
                            horizontal > 0 -> Dimension.Pixels (horizontal)

                            else -> null
                        }
                    }
                }
            }
        } ?: return null

    val vertical : Int = view.layoutParams?.height ?: -1
    val viewHeight : Int = view.height

    val verticalPadding : Int = (when (subtractPadding) { true -> view.paddingTop + view.paddingBottom; false -> 0 })

    val height : Dimension =
        when (vertical) {

            // Height follows the same rules as width: WRAP_CONTENT is undefined, then the layout
            // height, then the measured height, each less padding, and null when neither is
            // positive.
            ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
            else -> {
                val value = vertical - verticalPadding
                when {
                    value > 0 -> Dimension.Pixels (value)
                    else -> {
                        val value = viewHeight - verticalPadding
                        when {
                            value > 0 -> Dimension.Pixels (value)

                            else -> null
                        }
                    }
                }
            }
        } ?: return null

    return Size (width, height)
}

// ---------------------------------------------------------------------------------------------------------------------

inline fun Size?.unspecified() : Boolean {

    // A null receiver gives false, because only a value equal to Size.ORIGINAL counts.
    return this == Size.ORIGINAL
}

// ---------------------------------------------------------------------------------------------------------------------

inline fun Buffer.requestChunk(minimumCapacity: Int): Chunk {
    // Uses the buffer's maxSize() as the upper bound for the chunk handed out.
    return obtainChunk(minimumCapacity, maxSize())
}

inline fun Buffer.tryPeekLast(segment: Chunk?): Chunk? {

    // When the buffer itself stands as the segment, it is reported only while it still holds data.
    // An empty buffer, with headPos equal to tailLimit and size 0, gives null.
    return when (segment === this) {
        true -> {
            when (headPos == tailLimit && size == 0L) {
                true -> null
                false -> this
            }
        }
        // Any other segment is discarded, and the result of discard is returned.
        false -> discard (segment)
    }
}

inline fun HeadBuffer.replaceHead (kind : Int, segment : Chunk?) : Chunk {
    // The current head is removed only when a segment was passed in. A new head of the given kind
    // is then made in every case.
    if (segment != null) {
        removeHead()
    }

    return replaceHeadWith (kind)
}
