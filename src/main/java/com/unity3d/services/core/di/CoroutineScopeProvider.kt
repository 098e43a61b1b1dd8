package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineScope as CoroutineScopeHandle
import kotlinx.coroutines.Job as PublicJobHandle
import kotlinx.coroutines.CoroutineExceptionHandler as SdkScopeHandle

import kotlin.jvm.internal.Lambda

import functions.ProviderFunction

/**
 * Unlike the other providers here, this one delegates construction to the module instead of
 * calling a constructor directly.
 */
internal class CoroutineScopeProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Lambda<CoroutineScopeHandle>(0), ProviderFunction {

    override fun invoke(): CoroutineScopeHandle {
        // The two scope handles use the named keys "sdk" and "public_job". An empty-name lookup
        // would resolve a different entry, or none.
        return module.showCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", SdkScopeHandle::class)) as SdkScopeHandle,
            registry.resolveService(ServiceKey("public_job", PublicJobHandle::class)) as PublicJobHandle,
        )
    }
}
