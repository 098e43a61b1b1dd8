/*
 * Supplies a CommonSetInitializationState built over the SessionRepository from the services
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

import kotlin.jvm.internal.Lambda

internal class SetInitializationStateProvider(private val registry: ServicesRegistry) : Lambda<SetInitializationState>(0), () -> SetInitializationState {
    /**
     * Counterpart of GetInitializationStateProvider, resolving the same SessionRepository key.
     * Each invoke builds a new setter.
     */
    override fun invoke(): SetInitializationState =
        CommonSetInitializationState(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        )
}
