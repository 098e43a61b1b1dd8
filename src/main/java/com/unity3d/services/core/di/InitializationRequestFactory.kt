/*
 * Wires the Android GetInitializationRequest to the registry's initialization payload provider and
 * universal-request builder. Both are resolved under empty names whenever invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class InitializationRequestFactory(
  private val registry: ServicesRegistry
): () -> GetInitializationRequest {
  override fun invoke(): GetInitializationRequest {
    // Order follows the constructor: payload provider first, then universal-request builder. A
    // mistyped registry result throws at its cast.
    return AndroidGetInitializationRequest(
      registry.resolveService(
        key = ServiceKey(named = "",type = GetInitializationRequestPayload::class)
      ) as GetInitializationRequestPayload,
      registry.resolveService(
        key = ServiceKey(named = "",type = GetUniversalRequestForPayLoad::class)
      ) as GetUniversalRequestForPayLoad
    )
  }
}
