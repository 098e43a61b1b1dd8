/*
 * Wires an AndroidGetAdRequest from six registry lookups: GetUniversalRequestForPayLoad, four
 * repositories and the WebviewConfigurationDataSource. Invoking the provider resolves each one by
 * class from the services registry and casts it to that class before building the request.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.internal.Lambda

internal class GetAdRequestProvider(private val registry: ServicesRegistry) : Lambda<GetAdRequest>(0), () -> GetAdRequest {
    /**
     * Resolution is eager and runs in the order written. A lookup that throws, or a cast that
     * fails, stops construction at that line, and nothing after it is looked up.
     */
    override fun invoke(): GetAdRequest =
        AndroidGetAdRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
            registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)) as WebviewConfigurationDataSource,
            registry.resolveService(ServiceKey("", TcfRepository::class)) as TcfRepository,
        )
}
