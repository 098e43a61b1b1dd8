/*
 * Assembles the Android handler for gateway initialization responses from four registry entries:
 * the transaction event manager, the completed-request trigger, the session repository and a
 * coroutine scope. Every invoke resolves them afresh, so all four must already be registered when
 * the handler is requested.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import kotlinx.coroutines.CoroutineScope

internal class HandleGatewayInitializationResponseFactory(
  private val registry: ServicesRegistry
): () -> HandleGatewayInitializationResponse {
  override fun invoke(): HandleGatewayInitializationResponse {
    // Only the scope is looked up under the init_scope name, the rest under the empty name.
    // Arguments are positional, so their order must match the constructor.
    return AndroidHandleGatewayInitializationResponse(
      registry.resolveService(
        key = ServiceKey(named = "",type = TransactionEventManager::class)
      ) as TransactionEventManager,
      registry.resolveService(
        key = ServiceKey(named = "",type = TriggerInitializationCompletedRequest::class)
      ) as TriggerInitializationCompletedRequest,
      registry.resolveService(
        key = ServiceKey(named = "",type = SessionRepository::class)
      ) as SessionRepository,
      registry.resolveService(
        key = ServiceKey(named = "init_scope",type = CoroutineScope::class)
      ) as CoroutineScope,
    )
  }
}
