/*
 * Runs DispatchTask of several kinds straight on the test thread and checks what reached the
 * callback, registry, listener or main looper; the last test drives the event-loop kind through
 * EventLoop with a dispatcher that only collects workers in pending, so each worker runs just when
 * the test calls it.
 */
package app.core

import android.os.Looper
import app.disposables.DisposableEntry
import app.errors.ErrorReporter
import app.errors.ErrorType
import app.events.EventListener
import app.futures.AbstractFuture
import app.futures.FutureCallback
import app.futures.TrustedFuture
import app.handles.DefaultDispatcherHandle
import app.handles.HandleRegistry
import app.ignite.IgniteAuthenticationComponent
import app.ignite.IgniteService
import app.listeners.HasListenerDependencies
import app.sync.EventLoop
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith (RobolectricTestRunner::class)
class DispatchTaskTest {

    // Records each outcome in call order: a success as "ok " plus the result, a failure as the
    // throwable itself, so one list holds both.
    private class Recorder : FutureCallback<Any?> {
        val results = ArrayList<Any?> ()
        override fun onSuccess (result : Any?) { results.add ("ok $result") }
        override fun onFailure (t : Throwable?) { results.add (t) }
    }

    private class OtherFuture : AbstractFuture<Any?> ()

    @Test
    fun requestHandsTheResultToTheCallback() {
        val cause = IllegalStateException ("failed")
        // future -> what the callback is given
        val rows = listOf<Pair<Future<*>, (Any?) -> Boolean>> (
            TrustedFuture<Any?> ().apply { setException (cause) } to { it === cause },
            OtherFuture ().apply { setException (cause) } to { it === cause },
            CompletableFuture.completedFuture ("v") to { it == "ok v" },
            TrustedFuture<Any?> () to { it is IllegalStateException && "expected to be done" in it.message!! })
        for ((future, check) in rows) {
            val callback = Recorder ()
            // Each row's callback must be called exactly once; single() fails on zero or two
            // calls.
            DispatchTask (DispatchTask.CALLBACK, future, callback).run ()
            assertTrue ("$future ${callback.results}", check (callback.results.single ()))
        }
        val callback = Recorder ()
        assertEquals ("DispatchTask{$callback}", DispatchTask (DispatchTask.CALLBACK, null, callback).toString ())
    }

    @Test
    fun registryKinds() {
        val registry = HandleRegistry ()
        val handle = DefaultDispatcherHandle ()
        val entry = DisposableEntry {}
        val events = ArrayList<Any?> ()
        DispatchTask (DispatchTask.HANDLE, handle, registry).run ()
        DispatchTask (DispatchTask.DISPOSABLE, registry, entry).run ()
        DispatchTask (DispatchTask.DEPENDENCIES, EventListener { events.add (it) }, HasListenerDependencies (listOf ("a", "b"))).run ()
        // Argument order differs by kind: HANDLE takes the handle first, DISPOSABLE the registry
        // first; DEPENDENCIES gives the listener each dependency in order.
        assertEquals (listOf (listOf (handle), listOf (entry), listOf ("a", "b")), listOf (registry.handles, registry.disposables, events))
    }

    @Test
    fun serviceVersionIsRefreshedThenPosted() {
        // Cleared so the single report checked at the end can only come from these rows.
        ErrorReporter.reported.clear ()
        // version JSON, component ready -> version set
        val rows = listOf (
            Triple ("{\"supported\":true,\"version\":\"2.1\"}", true, ServiceVersion (true, "2.1")),
            Triple ("{\"supported\":true,\"version\":\"2.1\"}", false, ServiceVersion (false, "")),
            Triple ("not json", true, ServiceVersion (false, "")))
        for ((json, ready, version) in rows) {
            val component = IgniteAuthenticationComponent (IgniteService (json), ready)
            var seen : ServiceVersion? = null
            DispatchTask (DispatchTask.SERVICE_VERSION, Runnable { seen = component.serviceVersion }, component).run ()
            // The runnable has not run yet; it waits on the main looper, and idling the shadow
            // looper runs it.
            assertEquals (null, seen)
            shadowOf (Looper.getMainLooper ()).idle ()
            assertEquals (version, seen)
        }
        // Across the three rows exactly one error is reported, a JSONException under the general
        // error type.
        assertEquals (ErrorType.ONE_DT_GENERAL_ERROR, ErrorReporter.reported.single ().first)
        assertTrue (ErrorReporter.reported.single ().second is JSONException)
    }

    @Test
    fun workerHandsBackAfterSixteenTasks() {
        val pending = ArrayList<Runnable> ()
        var needed = true
        val dispatcher = object : CoroutineDispatcher () {
            override fun isDispatchNeeded (context : CoroutineContext) = needed
            override fun dispatch (context : CoroutineContext, block : Runnable) { pending.add (block) }
        }
        val loop = EventLoop (dispatcher)
        val ran = ArrayList<Int> ()
        // With parallelism 1 the first dispatch claims the only worker slot and hands one worker
        // to the dispatcher; the other 19 tasks only queue.
        for (i in 1..20) loop.dispatch (loop, Runnable { ran.add (i) })
        assertEquals (1, pending.size)
        pending [0].run ()
        // After 16 tasks the worker, with a dispatch needed, hands itself back as a second pending
        // runnable instead of running on.
        assertEquals (listOf ((1..16).toList (), 2), listOf (ran, pending.size))
        pending [1].run ()
        // The second run drains tasks 17 to 20; the worker count is then back to 0, so a later
        // dispatch can start a fresh worker.
        assertEquals (listOf ((1..20).toList (), 2, 0), listOf (ran, pending.size, EventLoop.workerCount.get (loop)))

        // Without a dispatch needed the worker keeps going past 16; a failing task is reported and the next ones run.
        needed = false
        val caught = ArrayList<Throwable> ()
        val previous = Thread.getDefaultUncaughtExceptionHandler ()
        // Catches the failing task's exception; restored in finally so other tests keep the old
        // handler.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> caught.add (e) }
        try {
            for (i in 21..40) loop.dispatch (loop, Runnable { if (i == 22) throw IllegalStateException ("task") else ran.add (i) })
            pending [2].run ()
        } finally { Thread.setDefaultUncaughtExceptionHandler (previous) }
        // 39 is 20 from before plus 19 of tasks 21 to 40, with 22 missing; one new worker brought
        // pending to 3.
        assertEquals (listOf (39, 3, "task"), listOf (ran.size, pending.size, caught.single ().message))
    }
}
