/*
 * Callback pair for a future's outcome: its result or its failure.
 */
package app.futures

interface FutureCallback<V> {
    fun onSuccess (result : V)
    fun onFailure (t : Throwable?)
}
