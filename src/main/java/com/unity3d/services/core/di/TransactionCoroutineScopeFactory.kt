package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class TransactionCoroutineScopeFactory(
  private val module: UnityAdsModule,
  private val registry: ServicesRegistry
): () -> CoroutineScope {
  /**
   * Resolves the unnamed dispatchers, the "sdk" exception handler and the "public_job" Job; a
   * missing or differently typed registration fails the cast when the scope is built.
   */
  override fun invoke(): CoroutineScope {
    return module.transactionCoroutineScope(
      registry.resolveService(
        key = ServiceKey(named = "",type = ISDKDispatchers::class)
      ) as ISDKDispatchers,
      registry.resolveService(
        key = ServiceKey(named = "sdk",type = CoroutineExceptionHandler::class)
      ) as CoroutineExceptionHandler,
      registry.resolveService(
        key = ServiceKey(named = "public_job",type = Job::class)
      ) as Job,
    )
  }
}
