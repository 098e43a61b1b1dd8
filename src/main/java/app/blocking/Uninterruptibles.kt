package app.blocking

import java.util.concurrent.Future

object Uninterruptibles {

    /** The result of a future that must already be done, retried through interrupts, which are kept. */
    @JvmStatic
    fun <V> getDone (future : Future<V>) : V {
        // Throws IllegalStateException for an unfinished future instead of blocking on it.
        check (future.isDone) { "Future was expected to be done: $future" }
        var interrupted = false
        try {
            while (true) {
                try { return future.get () } catch (e : InterruptedException) { interrupted = true }
            }
        } finally {
            // The interrupt flag is restored even when get throws ExecutionException.
            if (interrupted) Thread.currentThread ().interrupt ()
        }
    }
}
