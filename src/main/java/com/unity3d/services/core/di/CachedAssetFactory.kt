/*
 * Builds a GetCachedAsset from the registry's unnamed CacheRepository and Context entries, calling
 * the registry again on every invoke.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

internal class CachedAssetFactory(
  private val registry: ServicesRegistry
): () -> GetCachedAsset {
  override fun invoke(): GetCachedAsset {
    // Each unchecked cast throws if the registry returns something that is not the requested type.
    return GetCachedAsset(
      registry.resolveService(
        key = ServiceKey(named = "",type = CacheRepository::class)
      ) as CacheRepository,
      registry.resolveService(
        key = ServiceKey(named = "",type = Context::class)
      ) as Context,
    )
  }
}
