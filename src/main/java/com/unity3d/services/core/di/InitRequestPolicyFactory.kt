/*
 * Produces the init-request variant of GetRequestPolicy, backed by the registry's unnamed
 * SessionRepository. Callers see only the GetRequestPolicy interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class InitRequestPolicyFactory(
  private val registry: ServicesRegistry
): () -> GetRequestPolicy {
  override fun invoke(): GetRequestPolicy {
    return GetInitRequestPolicy(
      registry.resolveService(
        key = ServiceKey(named = "",type = SessionRepository::class)
      ) as SessionRepository
    )
  }
}
