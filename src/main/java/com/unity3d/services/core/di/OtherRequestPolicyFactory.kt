/*
 * Returns GetOtherRequestPolicy as a GetRequestPolicy, built from the registry's unnamed
 * SessionRepository. It has the same shape as the init and operative-event policy factories.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class OtherRequestPolicyFactory(
  private val registry: ServicesRegistry
): () -> GetRequestPolicy {
  override fun invoke(): GetRequestPolicy {
    return GetOtherRequestPolicy(
      registry.resolveService(
        key = ServiceKey(named = "",type = SessionRepository::class)
      ) as SessionRepository
    )
  }
}
