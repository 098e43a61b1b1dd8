/*
 * Creates GetPrivacyUpdateRequest with the universal-request builder resolved from the registry
 * under the empty name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class PrivacyUpdateRequestFactory(
  private val registry: ServicesRegistry
): () -> GetPrivacyUpdateRequest {
  override fun invoke(): GetPrivacyUpdateRequest {

    // A new request object is constructed on every invoke, with that builder as its only argument.
    return GetPrivacyUpdateRequest(
      registry.resolveService(
        key = ServiceKey(named = "",type = GetUniversalRequestForPayLoad::class)
      ) as GetUniversalRequestForPayLoad,
    )
  }
}
