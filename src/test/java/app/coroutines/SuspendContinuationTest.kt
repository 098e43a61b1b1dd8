/*
 * Checks that resuming a SuspendContinuation stores the resumed value, runs its owner lambda with
 * the continuation itself, and passes the owner's return value on to the completion continuation.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test

class SuspendContinuationTest {

    @Test
    fun resumingCallsTheOwnerAndCompletes() {
        // Every result the completion is resumed with is recorded, so the assertion sees exactly
        // what flowed out and how many times.
        val results = ArrayList<Result<Any?>> ()
        val completion = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith (result : Result<Any?>) { results.add (result) }
        }
        // The owner reads the stored result from the continuation it is handed, so "owner saw x"
        // proves the value was stored before the owner ran.
        val continuation = SuspendContinuation ({ _, self -> "owner saw " + (self as SuspendContinuation).result }, completion)
        (continuation as Continuation<Any?>).resumeWith (Result.success ("x"))
        assertEquals (listOf (Result.success<Any?> ("owner saw x")), results)
        // After completing, the label is expected to sit at Int.MIN_VALUE.
        assertEquals (Int.MIN_VALUE, continuation.label)
    }
}
