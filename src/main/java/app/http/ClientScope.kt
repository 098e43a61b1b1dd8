package app.http

import app.core.Phase
import kotlinx.coroutines.CoroutineScope

/** A client's scope: its attributes, configuration, engine and request / response pipelines. */
class ClientScope (@JvmField val config : ClientConfig, @JvmField val engine : CoroutineScope) {
    @JvmField val attributes = Attributes ()
    @JvmField val requestPipeline = Pipeline ()
    @JvmField val responsePipeline = Pipeline ()
}

/** Interceptors by phase, in the order they were added. */
class Pipeline {
    /**
     * Phases keep their first-use order, and the blocks of one phase keep the order they were
     * added in.
     */
    @JvmField val interceptors = LinkedHashMap<Phase, MutableList<Any>> ()

    fun intercept (phase : Phase, block : Any) { interceptors.getOrPut (phase) { ArrayList () }.add (block) }
}

class ClientConfig (@JvmField var expectSuccess : Boolean) {
    /**
     * Configurations keep their insertion order.
     */
    @JvmField val pluginConfigurations = LinkedHashMap<Any, Any> ()
}

/** A plugin: prepare builds it from its configuration block, install attaches it to a scope. */
interface ClientPlugin {
    val key : Any
    fun prepare (config : (Any?) -> Unit) : Any
    fun install (plugin : Any, scope : ClientScope)
}

object SharedLambdas {
    /**
     * Makes a new Attributes on every call; nothing is shared between callers.
     */
    @JvmField val newRegistry : () -> Attributes = { Attributes () }
}
