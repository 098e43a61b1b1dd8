/*
 * Runs one of several unrelated jobs, chosen by an integer kind, on two untyped fields that each
 * branch casts to the types it expects. The branches register handles and disposables, deliver
 * listener dependencies, and pass a future's outcome to its callback. Other branches cancel a
 * future that has run too long, resolve a service version before posting a follow-up, and report
 * billing timeouts or purchase updates. Any kind not listed drains an event loop, reusing this
 * same task object. Passing the wrong types for a kind fails with a ClassCastException inside run.
 */
@file:OptIn (kotlinx.coroutines.InternalCoroutinesApi::class)
package app.core

import app.blocking.Uninterruptibles
import kotlin.coroutines.EmptyCoroutineContext
import app.disposables.DisposableEntry
import app.errors.ErrorReporter
import app.errors.ErrorType
import app.events.EventListener
import app.failures.FailureAccess
import app.futures.Failure
import app.futures.FutureCallback
import app.futures.TrustedFuture
import app.handles.DefaultDispatcherHandle
import app.handles.HandleRegistry
import app.holders.ValueHolder
import app.ignite.IgniteAuthenticationComponent
import app.listeners.HasListenerDependencies
import app.logging.DebugLog
import app.strings.ToStringHelper
import app.sync.EventLoop
import app.tasks.ConsumeListener
import app.threads.MainThread
import android.util.Log
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import org.json.JSONObject

class DispatchTask (
    @JvmField val kind : Int,
    @JvmField var first : Any?,
    @JvmField val second : Any?
) : Runnable {

    /**
     * Takes the same values in reverse order and sets the same fields.
     */
    constructor (second : Any?, first : Any?, kind : Int) : this (kind, first, second)

// -------------------------------------------------------------------------------------------------------------------
//  Runnable
// -------------------------------------------------------------------------------------------------------------------

    override fun run() {

        when (kind) {
            // For HANDLE the registry is in second and the handle in first. DISPOSABLE uses the
            // opposite order.
            HANDLE ->

                (second as HandleRegistry).register (first as DefaultDispatcherHandle)

            DISPOSABLE ->

                (first as HandleRegistry).registerDisposable (second as DisposableEntry)

            DEPENDENCIES -> {

                HasListenerDependencies.deliver (second as HasListenerDependencies, first as EventListener)
            }

            CALLBACK -> {

                val future = first as Future<*>
                val callback = second as FutureCallback<Any?>

                // Shortcut: a TrustedFuture that already holds a Failure reports its exception
                // directly, without going through getDone.
                if (future is FailureAccess) {

                    var failure : Throwable? = null

                    if (future is TrustedFuture<*>) {
                        val value = future.value
                        if (value is Failure) {
                            failure = value.exception
                        }
                    }

                    if (failure !== null) {

                        callback.onFailure (failure)
                        return
                    }
                }

                // An ExecutionException is unwrapped to its cause. Runtime exceptions and Errors
                // are passed to the callback as they are. onSuccess is reached only when no
                // exception was caught.
                val value : Any? =
                    try { Uninterruptibles.getDone (future) }
                    catch (e : ExecutionException) {

                        callback.onFailure (e.cause)
                        return
                    }
                    catch (e : RuntimeException) {

                        callback.onFailure (e)
                        return
                    }
                    catch (e : Error) {

                        callback.onFailure (e)
                        return
                    }

                callback.onSuccess (value)
            }

            SCHEDULE -> {

                val future = first as Future<*>

                // A future that has already finished or been cancelled is left alone. Otherwise it
                // is cancelled with interruption, a warning is logged, and the optional runnable
                // in second is run.
                when (future.isDone || future.isCancelled) {

                    true -> return
                    false -> {
                        val runnable = second as Runnable?

                        future.cancel (true)

                        Log.w ("BillingClient", "Async task is taking too long, cancel it!")

                        runnable?.run() ?: return
                    }
                }
            }

            SERVICE_VERSION -> {

                val component = second as IgniteAuthenticationComponent

                // A version is read only when the component is ready. If it is not ready, or
                // reading or parsing throws, the error is reported and logged and a ServiceVersion
                // with false is stored.
                component.serviceVersion = run {

                    if (component.isReady ()) {
                        try {
                            val version = component.service.version ()
                            return@run ServiceVersion.from (JSONObject (version))
                        }
                        catch (e : Exception) {
                            ErrorReporter.report (ErrorType.ONE_DT_GENERAL_ERROR, e)
                            DebugLog.error ("%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                    "IgniteAuthenticationComponent", e.toString ())
                        }
                    }

                    ServiceVersion (false, "")
                }

                // Posted only after serviceVersion is assigned, so the runnable on the main thread
                // sees the new value.
                MainThread.handler.post (first as Runnable)
            }

            PURCHASES_UPDATED -> {

                val client : PlayStoreClient = first as PlayStoreClient

                client.broadcasts.listener?.let {

                    // The update carries no purchase list. When no listener is set, only a warning
                    // is logged.
                    it.onPurchasesUpdated (second as BillingResult, null)
                } ?: Log.w("BillingClient", "No valid listener is set in BroadcastManager")
            }

            PRODUCT_DETAILS_TIMEOUT -> {

                val client : PlayStoreClient = first as PlayStoreClient
                val listener : ProductDetailsResponseListener = second as ProductDetailsResponseListener
                val responseCode : BillingResult = BillingResults.TIMED_OUT

                // The three timeout kinds differ only in the second number logged and in which
                // listener gets TIMED_OUT. The product and purchase listeners also get an empty
                // list.
                client.logFailure (BillingLogs.failure (24, 7, responseCode))

                listener.onProductDetailsResponse (responseCode, ArrayList ())
            }

            CONSUME_TIMEOUT -> {

                val client : PlayStoreClient = first as PlayStoreClient
                val listener = second as ConsumeListener
                val responseCode : BillingResult = BillingResults.TIMED_OUT

                client.logFailure (BillingLogs.failure (24, 3, responseCode))

                listener.onConsumeResponse (responseCode)
            }

            QUERY_PURCHASES_TIMEOUT -> {

                val client : PlayStoreClient = first as PlayStoreClient
                val listener : PurchasesQueryListener = second as PurchasesQueryListener
                val responseCode : BillingResult = BillingResults.TIMED_OUT

                client.logFailure (BillingLogs.failure (24, 9, responseCode))

                listener.onQueryPurchasesResponse (responseCode, ArrayList ())
            }

            else -> {

                var limit = 0
                var loop : EventLoop

                do {
                    try {
                        (first as Runnable).run()
                    }
                    catch (e : Throwable) {
                        // A failing task is handed to the coroutine exception handler, so the loop
                        // still goes on to the next task.
                        kotlinx.coroutines.handleCoroutineException (EmptyCoroutineContext, e)
                    }

                    loop = second as EventLoop

                    val runnable = loop.nextTask()

                    if (runnable === null) return

                    // The next task is stored in first, so this one object carries each task in
                    // turn.
                    first = runnable
                }
                /*
                 * After 16 tasks in a row, the worker is handed back to the dispatcher when it needs dispatching.
                 */
                while (++limit < 16 || !loop.dispatcher.isDispatchNeeded(loop))

                // first already holds a task that has not run yet, so that task runs first when
                // the dispatcher runs this object again.
                loop.dispatcher.dispatch (loop, this)
            }
        }
    }

// -------------------------------------------------------------------------------------------------------------------
//  Object
// -------------------------------------------------------------------------------------------------------------------

    override fun toString () : String {

        // Only CALLBACK tasks print their callback; other kinds use the default form.
        return when (kind) {
            CALLBACK -> {
                // Builds the helper with one value holder, linked after the current tail, that
                // carries the callback.
                val helper = ToStringHelper (DispatchTask::class.java.simpleName)
                val callback = second as FutureCallback<*>
                val holder = ValueHolder (null)
                helper.tail.next = holder
                helper.tail = holder
                holder.value = callback
                helper.toString()
            }
            else -> super.toString ()
        }
    }
    /**
     * Kind codes read by run. Any other value goes to the event-loop branch.
     */
    companion object {
        internal const val HANDLE = 8
        internal const val DISPOSABLE = 9
        internal const val DEPENDENCIES = 7
        internal const val CALLBACK = 6
        internal const val SCHEDULE = 4
        internal const val SERVICE_VERSION = 5
        internal const val PURCHASES_UPDATED = 2
        internal const val PRODUCT_DETAILS_TIMEOUT = 1
        internal const val CONSUME_TIMEOUT = 3
        internal const val QUERY_PURCHASES_TIMEOUT = 0
    }
}
