/*
 * One-method callback to dispose of a resource, kept by HandleRegistry.
 */
package app.disposables

fun interface DisposableEntry {
    fun dispose ()
}
