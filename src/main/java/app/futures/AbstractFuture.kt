/*
 * The first completion wins under the object's lock: it stores value, then opens a one-count latch
 * that get waits on.
 */
package app.futures

import app.failures.FailureAccess
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** A future completed once by set, setException or cancel; value holds the result or a Failure. */
abstract class AbstractFuture<V> : FailureAccess (), Future<V> {

    @Volatile @JvmField var value : Any? = null

    private val done = CountDownLatch (1)

    private fun complete (result : Any?) : Boolean = synchronized (this) {
        if (isDone) return false
        value = result
        done.countDown ()
        true
    }

    fun set (result : V) = complete (result)

    fun setException (cause : Throwable) = complete (Failure (cause))

    /**
     * mayInterruptIfRunning is ignored; cancelling only stores a Failure holding a
     * CancellationException, and it returns false once done.
     */
    override fun cancel (mayInterruptIfRunning : Boolean) = complete (Failure (CancellationException ()))

    override fun isCancelled () = (value as? Failure)?.exception is CancellationException

    /**
     * Done is read from the latch, not from value, so a null result still counts as done.
     */
    override fun isDone () = done.count == 0L

    override fun get () : V { done.await (); return result () }

    override fun get (timeout : Long, unit : TimeUnit) : V {
        if (!done.await (timeout, unit)) throw TimeoutException ()
        return result ()
    }

    @Suppress ("UNCHECKED_CAST")
    private fun result () : V {
        val current = value
        if (current !is Failure) return current as V
        // A stored CancellationException is thrown as it is; any other failure is wrapped in
        // ExecutionException.
        throw current.exception as? CancellationException ?: ExecutionException (current.exception)
    }
}
