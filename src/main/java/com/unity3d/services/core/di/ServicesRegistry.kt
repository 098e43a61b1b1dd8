package com.unity3d.services.core.di

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Holds the SDK's services by name and type. A single is built on its first resolve and then shared;
 * a factory is built again on every resolve.
 */
class ServicesRegistry {
    private val services = ConcurrentHashMap<ServiceKey, () -> Any>()

    fun single(named: String, type: KClass<*>, instance: () -> Any) {
        // lazy in its default synchronized mode runs instance at most once, even when several
        // threads resolve at the same time.
        val value = lazy(instance)
        services[ServiceKey(named, type)] = { value.value }
    }

    fun factory(named: String, type: KClass<*>, instance: () -> Any) {
        // A second registration under the same name and type replaces the first, singles included.
        services[ServiceKey(named, type)] = instance
    }

    fun resolveService(key: ServiceKey): Any {
        val instance = services[key] ?: throw IllegalStateException("No service registered for $key")
        return instance()
    }
}
