/*
 * Hands token coroutine scope creation to UnityAdsModule. It passes the unnamed SDK dispatchers,
 * the exception handler registered as sdk and the Job registered as public_job.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class TokenCoroutineScopeFactory(
  private val module: UnityAdsModule,
  private val registry: ServicesRegistry
): () -> CoroutineScope {
  override fun invoke(): CoroutineScope {
    // Each invoke asks the module again. Whether that yields a new or a shared scope is decided by
    // getTokenCoroutineScope.
    return module.getTokenCoroutineScope(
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
