package app.listeners

import app.events.EventListener

/** Holds what a listener depends on; deliver hands each dependency to the listener in order. */
open class HasListenerDependencies (@JvmField val dependencies : List<Any?>) {
    /**
     * deliver calls onEvent once per dependency, nulls included, in list order.
     */
    companion object {
        @JvmStatic
        fun deliver (source : HasListenerDependencies, listener : EventListener) { source.dependencies.forEach (listener::onEvent) }
    }
}
