/*
 * Builds an AndroidGetAdPlayerContext from two repositories looked up in the services registry,
 * and acts as a zero-argument function that returns it.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdPlayerContext

import kotlin.jvm.internal.Lambda

internal class AdPlayerContextProvider(private val registry: ServicesRegistry) : Lambda<AndroidGetAdPlayerContext>(0), () -> AndroidGetAdPlayerContext {
    /**
     * Each call constructs a new instance, querying the registry for device info first and then
     * for the session.
     */
    override fun invoke(): AndroidGetAdPlayerContext =
        AndroidGetAdPlayerContext(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        )
}
