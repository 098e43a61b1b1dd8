/*
 * Builds the Android GetInitializationCompletedRequest from the universal-request builder and the
 * device info repository. Both are fetched from the registry under empty names.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class InitializationCompletedRequestFactory(private val registry: ServicesRegistry): () -> GetInitializationCompletedRequest {
  override fun invoke(): GetInitializationCompletedRequest {
    // Resolution happens each time invoke runs, so both services must be registered before this
    // factory is called.
    return AndroidGetInitializationCompletedRequest(
      registry.resolveService(
        key = ServiceKey(named = "",type = GetUniversalRequestForPayLoad::class)
      ) as GetUniversalRequestForPayLoad,
      registry.resolveService(
        key = ServiceKey(named = "",type = DeviceInfoRepository::class)
      ) as DeviceInfoRepository
    )
  }
}
