/*
 * Creates GetLatestWebViewConfiguration around the registry's unnamed
 * WebviewConfigurationDataSource. The data source is resolved each time invoke is called rather
 * than kept in a field.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

internal class LatestWebViewConfigurationFactory(
  private val registry: ServicesRegistry
): () -> GetLatestWebViewConfiguration {
  override fun invoke(): GetLatestWebViewConfiguration {
    return GetLatestWebViewConfiguration(
      registry.resolveService(
        key = ServiceKey(named = "",type = WebviewConfigurationDataSource::class)
      ) as WebviewConfigurationDataSource
    )
  }
}
