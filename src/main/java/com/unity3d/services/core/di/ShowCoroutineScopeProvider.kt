package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.jvm.internal.Lambda

/**
 * Unlike the other providers here, this one delegates construction to the module instead of
 * calling a constructor directly.
 */
internal class ShowCoroutineScopeProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Lambda<CoroutineScope>(0), () -> CoroutineScope {

    /**
     * Each invoke calls showCoroutineScope again, so sharing the scope depends on how this
     * provider is registered. A missing key throws before the module is called.
     */
    override fun invoke(): CoroutineScope {
        // The exception handler and the parent job use the named keys "sdk" and "public_job". An
        // empty-name lookup would resolve a different entry, or none.
        return module.showCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
            registry.resolveService(ServiceKey("public_job", Job::class)) as Job,
        )
    }
}
