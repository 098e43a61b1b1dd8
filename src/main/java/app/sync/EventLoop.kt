package app.sync

import app.core.DispatchTask
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Runs the tasks dispatched to it on dispatcher, with at most parallelism workers at once; each worker is a
 * DispatchTask of the event-loop kind.
 */
class EventLoop (@JvmField val dispatcher : CoroutineDispatcher, private val parallelism : Int = 1) : CoroutineDispatcher () {

    private val queue = ConcurrentLinkedQueue<Runnable> ()

    @Volatile @JvmField var workers = 0

    override fun dispatch (context : CoroutineContext, block : Runnable) {
        // The block is queued before a worker slot is claimed, so a worker that is just quitting
        // either sees it or a new worker starts.
        queue.add (block)
        while (true) {
            val running = workerCount.get (this)
            // At the limit the block stays queued for a running worker to take.
            if (running >= parallelism) return
            if (workerCount.compareAndSet (this, running, running + 1)) break
        }
        // If the queue emptied meanwhile, nextTask gives the claimed slot back and nothing is
        // dispatched.
        val task = nextTask () ?: return
        // Any kind DispatchTask does not list runs the event-loop worker.
        dispatcher.dispatch (this, DispatchTask (-1, task, this))
    }

    /** The next queued task; when none is left the calling worker is given up and null returned. */
    fun nextTask () : Runnable? {
        while (true) {
            queue.poll ()?.let { return it }
            workerCount.decrementAndGet (this)
            if (queue.isEmpty ()) return null
            // The slot is claimed again only while tasks remain; if others filled the slots
            // meanwhile, this worker backs off.
            if (workerCount.incrementAndGet (this) > parallelism) { workerCount.decrementAndGet (this); return null }
        }
    }

    companion object {
        @JvmField
        val workerCount : AtomicIntegerFieldUpdater<EventLoop> = AtomicIntegerFieldUpdater.newUpdater (EventLoop::class.java, "workers")
    }
}
