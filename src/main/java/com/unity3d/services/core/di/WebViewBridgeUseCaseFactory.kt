/*
 * Creates CommonGetWebViewBridgeUseCase with the CoroutineDispatcher registered as
 * default_dispatcher. That dispatcher is its only dependency and is resolved each time invoke
 * runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class WebViewBridgeUseCaseFactory(
  private val registry: ServicesRegistry
): () -> GetWebViewBridgeUseCase {
  override fun invoke(): GetWebViewBridgeUseCase {
    return CommonGetWebViewBridgeUseCase(
      registry.resolveService(
        key = ServiceKey(named = "default_dispatcher", type = CoroutineDispatcher::class)
      ) as CoroutineDispatcher,
    )
  }
}
