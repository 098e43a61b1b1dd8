/*
 * Creates the Android handler for gateway universal responses. It wires in the session and device
 * info repositories, both resolved from the registry under empty names on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

internal class HandleGatewayUniversalResponseFactory(
  private val registry: ServicesRegistry
): () -> HandleGatewayUniversalResponse {
  override fun invoke(): HandleGatewayUniversalResponse {
    // Positional arguments, session repository first and then device info, matching the
    // constructor order.
    return AndroidHandleGatewayUniversalResponse(
      registry.resolveService(
        key = ServiceKey(named = "",type = SessionRepository::class)
      ) as SessionRepository,
      registry.resolveService(
        key = ServiceKey(named = "",type = DeviceInfoRepository::class)
      ) as DeviceInfoRepository,
    )
  }
}
