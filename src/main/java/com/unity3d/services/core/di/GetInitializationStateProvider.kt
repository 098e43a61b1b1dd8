/*
 * Supplies a CommonGetInitializationState built over the SessionRepository from the services
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.GetInitializationState

import kotlin.jvm.internal.Lambda

internal class GetInitializationStateProvider(private val registry: ServicesRegistry) : Lambda<GetInitializationState>(0), () -> GetInitializationState {
    /**
     * Uses the same SessionRepository registry key as SetInitializationStateProvider. Each invoke
     * builds a new getter.
     */
    override fun invoke(): GetInitializationState =
        CommonGetInitializationState(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        )
}
