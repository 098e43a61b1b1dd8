/*
 * Constructs an AndroidGetClientInfo from the session repository, the mediation repository and the
 * OmidManager, each taken from the services registry by class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetClientInfo
import com.unity3d.ads.core.domain.GetClientInfo

import kotlin.jvm.internal.Lambda

internal class GetClientInfoProvider(private val registry: ServicesRegistry) : Lambda<GetClientInfo>(0), () -> GetClientInfo {
    /**
     * Other providers here, such as the header bidding token builder, obtain GetClientInfo through
     * the registry rather than by calling this class.
     */
    override fun invoke(): GetClientInfo =
        AndroidGetClientInfo(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", MediationRepository::class)) as MediationRepository,
            registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager,
        )
}
