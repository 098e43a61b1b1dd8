/*
 * Creates an AndroidGetAdDataRefreshRequest wired with a GetUniversalRequestForPayLoad and three
 * repositories. All four are resolved from the services registry each time the provider is
 * invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.internal.Lambda

internal class GetAdDataRefreshRequestProvider(private val registry: ServicesRegistry) : Lambda<GetAdDataRefreshRequest>(0), () -> GetAdDataRefreshRequest {
    /**
     * Each call yields a new request builder; the four lookups run in the order written, with one
     * registry query apiece.
     */
    override fun invoke(): GetAdDataRefreshRequest =
        AndroidGetAdDataRefreshRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
        )
}
