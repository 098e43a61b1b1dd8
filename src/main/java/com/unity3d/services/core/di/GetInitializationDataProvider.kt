/*
 * Builds an AndroidGetInitializationData from a GetInitializationRequestPayload and a
 * GetUniversalRequestSharedData, both resolved from the services registry by class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationData
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

import kotlin.jvm.internal.Lambda

internal class GetInitializationDataProvider(private val registry: ServicesRegistry) : Lambda<GetInitializationData>(0), () -> GetInitializationData {
    /**
     * GetInitializationRequestPayloadProvider shows how an AndroidGetInitializationRequestPayload
     * is built from client info and three repositories.
     */
    override fun invoke(): GetInitializationData =
        AndroidGetInitializationData(
            registry.resolveService(ServiceKey("", GetInitializationRequestPayload::class)) as GetInitializationRequestPayload,
            registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)) as GetUniversalRequestSharedData,
        )
}
