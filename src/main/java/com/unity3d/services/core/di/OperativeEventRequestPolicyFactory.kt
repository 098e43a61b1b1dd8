/*
 * Yields the operative-event GetRequestPolicy, built on the unnamed SessionRepository. It returns
 * the same interface as the init and other policy factories and differs only in the concrete class
 * it constructs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class OperativeEventRequestPolicyFactory(
  private val registry: ServicesRegistry
): () -> GetRequestPolicy {
  override fun invoke(): GetRequestPolicy {
    return GetOperativeEventRequestPolicy(
      registry.resolveService(
        key = ServiceKey(named = "",type = SessionRepository::class)
      ) as SessionRepository
    )
  }
}
