/*
 * Builds a CommonGetIsFileCache from the CacheRepository and SendDiagnosticEvent, both resolved
 * from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlin.jvm.internal.Lambda

internal class GetIsFileCacheProvider(private val registry: ServicesRegistry) : Lambda<GetIsFileCache>(0), () -> GetIsFileCache {
    /**
     * The cache repository is resolved before the diagnostic sender, following the constructor's
     * argument order. Each call yields a new instance.
     */
    override fun invoke(): GetIsFileCache =
        CommonGetIsFileCache(
            registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
        )
}
