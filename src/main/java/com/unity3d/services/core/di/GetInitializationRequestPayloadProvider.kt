/*
 * Creates the AndroidGetInitializationRequestPayload from GetClientInfo plus the session, device
 * info and legacy user consent repositories. Each of these is fetched from the services registry
 * when the provider runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequestPayload

import kotlin.jvm.internal.Lambda

/**
 * Implements () -> GetInitializationRequestPayload and passes arity 0 to Lambda, so it behaves as
 * an ordinary Kotlin function value.
 */
internal class GetInitializationRequestPayloadProvider(private val registry: ServicesRegistry) : Lambda<GetInitializationRequestPayload>(0), () -> GetInitializationRequestPayload {
    /**
     * Each call makes a new payload builder, and the lookups follow argument order.
     */
    override fun invoke(): GetInitializationRequestPayload =
        AndroidGetInitializationRequestPayload(
            registry.resolveService(ServiceKey("", GetClientInfo::class)) as GetClientInfo,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", LegacyUserConsentRepository::class)) as LegacyUserConsentRepository,
        )
}
