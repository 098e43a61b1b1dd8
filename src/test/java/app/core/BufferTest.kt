package app.core

import app.chunks.Chunk
import app.sync.ListNode
import app.sync.Node
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BufferTest {

    @Test
    fun compactIntoTidiesTheHeadAfterARead() {
        // pos, limit, end gap, room before the next segment (-1: none) ->
        // first segment is the read one, headPos, tailLimit, size, read segment pooled, next.pos
        val rows = listOf (
            listOf (5, 5, 0, 4) to listOf (0, 4, 14, 0, 1, 4),     // nothing left to read: discarded, next becomes head
            listOf (3, 9, 8, 4) to listOf (1, 3, 9, 10, 0, 4),     // room after the data: read position taken
            listOf (0, 10, 5, -1) to listOf (1, 0, 10, 10, 0, -1), // no next segment: kept as it is
            listOf (0, 10, 5, 1) to listOf (1, 0, 10, 10, 0, 1),   // next has no room for 3 bytes: kept
            listOf (0, 10, 5, 4) to listOf (1, 0, 10, 13, 0, 1),   // 3 bytes carried over, the rest stays
            listOf (8, 10, 5, 4) to listOf (0, 2, 14, 0, 1, 2))    // all 2 bytes carried over: next becomes head
        for ((input, expected) in rows) {
            val buffer = Buffer ()
            // writeLimit is capacity minus the end gap, so an end gap of 8 leaves 24 of the 32
            // bytes writable.
            val segment = Chunk (32).apply { pos = input [0]; limit = input [1]; writeLimit = capacity - input [2] }
            // next holds 10 bytes that start right after its start gap, so that gap is the room
            // before its data.
            val next = if (input [3] < 0) null else Chunk (32).apply { startGap = input [3]; pos = input [3]; limit = pos + 10 }
            segment.link = next
            buffer.unlink (segment)
            buffer.adjustSize (10)
            compactInto (buffer, segment)
            val actual = listOf (if (buffer.next () === segment) 1 else 0, buffer.headPos, buffer.tailLimit, buffer.size.toInt (),
                if (segment in buffer.pool) 1 else 0, next?.pos ?: -1)
            assertEquals ("$input", expected, actual)
            // When the read segment is dropped, the head must be next itself, not a copy of it.
            if (expected [0] == 0) assertSame (next, buffer.next ())
        }
    }

    @Test
    fun compactIntoLeavesTheBufferItself() {
        // pos equal to limit would empty an ordinary segment, but compacting the buffer into
        // itself leaves headPos at 2.
        val buffer = Buffer ().apply { pos = 4; limit = 4; headPos = 2 }
        compactInto (buffer, buffer)
        assertEquals (2, buffer.headPos)
    }

    @Test
    fun findSegmentWalksAndAppends() {
        val created = ArrayList<Long> ()
        // create records every id it is asked for, so the test can tell which nodes findSegment
        // built.
        val create = { id : Long, previous : Node -> created.add (id); Node (id, previous) }

        val first = Node (0, null)
        // Walking from id 0 to id 2 builds nodes 1 and 2 in that order, each linked after the
        // previous one.
        val found = findSegment (first, 2, create) as Node
        assertEquals (listOf (1L, 2L), created)
        assertEquals (2L, found.id)
        assertSame (found, (ListNode.nextUpdater.get (first) as Node).next)

        // Removed nodes are passed over, even at the required id, and unlinked from their previous node.
        val removed = ListNode.nextUpdater.get (first) as Node
        removed.remove ()
        assertSame (found, ListNode.nextUpdater.get (first))
        // second points straight at the removed node, so the walk has to skip it to reach found.
        val second = Node (0, null).also { ListNode.nextUpdater.set (it, removed) }
        assertSame (found, findSegment (second, 1, create))
        // The count stays at 2 because found, with id 2, is reused instead of a new node being
        // built for id 1.
        assertEquals (2, created.size)

        val closed = Node (0, null).also { ListNode.nextUpdater.set (it, CLOSED) }
        // A CLOSED link ends the walk and is returned as it is.
        assertSame (CLOSED, findSegment (closed, 1, create))
        // Asking for the start node's own id returns that node.
        assertSame (first, findSegment (first, 0, create))
    }
}
