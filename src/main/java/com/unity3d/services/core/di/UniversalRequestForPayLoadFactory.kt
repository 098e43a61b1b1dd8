/*
 * Builds AndroidGetUniversalRequestForPayLoad on top of GetUniversalRequestSharedData from the
 * registry. Resolving this builder therefore needs the shared-data provider to be registered.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class UniversalRequestForPayLoadFactory(
  private val registry: ServicesRegistry
): () -> GetUniversalRequestForPayLoad {
  override fun invoke(): GetUniversalRequestForPayLoad{
    // Only one dependency is resolved, under the empty name, on each call.
    return AndroidGetUniversalRequestForPayLoad(
      registry.resolveService(
        key = ServiceKey(named = "",type = GetUniversalRequestSharedData::class)
      ) as GetUniversalRequestSharedData
    )
  }
}
