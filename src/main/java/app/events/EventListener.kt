/*
 * Receives events one at a time; HasListenerDependencies delivers its dependencies here.
 */
package app.events

fun interface EventListener {
    fun onEvent (event : Any?)
}
