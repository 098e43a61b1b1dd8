/*
 * Maps the GetRequestPolicy type to an AndroidGetAdRequestPolicy built on the SessionRepository
 * resolved from the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.internal.Lambda

/**
 * Declared as returning the GetRequestPolicy interface, so callers see only that type.
 */
internal class GetAdRequestPolicyProvider(private val registry: ServicesRegistry) : Lambda<GetRequestPolicy>(0), () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy =
        AndroidGetAdRequestPolicy(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        )
}
