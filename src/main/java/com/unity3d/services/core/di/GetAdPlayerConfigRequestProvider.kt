/*
 * Produces an AndroidGetAdPlayerConfigRequest whose single dependency,
 * GetUniversalRequestForPayLoad, is fetched from the services registry when the provider is
 * called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.internal.Lambda

internal class GetAdPlayerConfigRequestProvider(private val registry: ServicesRegistry) : Lambda<GetAdPlayerConfigRequest>(0), () -> GetAdPlayerConfigRequest {
    /**
     * Nothing is cached here: each invoke constructs another instance and queries the registry
     * again.
     */
    override fun invoke(): GetAdPlayerConfigRequest =
        AndroidGetAdPlayerConfigRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
        )
}
