/*
 * Supplies a CommonGetAdObject built around the AdRepository that the services registry returns.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.GetAdObject

import kotlin.jvm.internal.Lambda

internal class GetAdObjectProvider(private val registry: ServicesRegistry) : Lambda<GetAdObject>(0), () -> GetAdObject {
    /**
     * A new CommonGetAdObject is made on every invoke; only the repository lookup goes through the
     * registry.
     */
    override fun invoke(): GetAdObject =
        CommonGetAdObject(
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
        )
}
