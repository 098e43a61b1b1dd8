/*
 * Checks MappingIterator over a MappedSet and a MappedSequence: elements come out doubled in
 * source order, and remove reaches the backing set but fails on a sequence.
 */
package app.collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MappingIteratorTest {

    @Test
    fun bothKindsMapTheirElements() {
        val set = linkedSetOf<Any?> (1, 2, 3)
        val double = { it : Any? -> (it as Int) * 2 }
        // source, mapped elements, elements left after removing the first one (null: read-only)
        val rows = listOf (
            Triple (MappedSet (set, double), listOf (2, 4, 6), setOf (2, 3)),
            Triple (MappedSequence (sequenceOf (1, 2), double), listOf (2, 4), null))
        for ((source, mapped, left) in rows) {
            // The when picks the matching constructor, since each row's source has only the rows'
            // shared type.
            val iterator = when (source) { is MappedSet -> MappingIterator (source); else -> MappingIterator (source as MappedSequence) }
            assertEquals (mapped, iterator.asSequence ().toList ())
            val again = when (source) { is MappedSet -> MappingIterator (source); else -> MappingIterator (source as MappedSequence) }
            again.next ()
            val removed = runCatching { again.remove () }
            // For the set, remove after one next drops 1 from set, leaving {2, 3}.
            if (left == null) assertTrue (removed.exceptionOrNull () is UnsupportedOperationException) else assertEquals (left, set)
        }
    }
}
