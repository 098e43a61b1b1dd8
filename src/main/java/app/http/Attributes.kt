package app.http

import java.util.concurrent.ConcurrentHashMap

/**
 * A single shared key object.
 */
object InstalledPluginsKey

/** Attributes of a scope, safe to use from several threads. */
class Attributes {
    private val values = ConcurrentHashMap<Any, Any> ()

    /**
     * Under contention block may run more than once, but only one result is kept.
     */
    fun computeIfAbsent (key : Any, block : () -> Any) : Any = values.getOrPut (key, block)

    /**
     * ConcurrentHashMap takes no null keys or values.
     */
    fun put (key : Any, value : Any) { values [key] = value }
}
