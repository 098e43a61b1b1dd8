/*
 * Builds the Android GetLimitedSessionToken from three registry repositories: device info, session
 * and mediation. Each is resolved under the empty name on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

internal class LimitedSessionTokenFactory(private val registry: ServicesRegistry): () -> GetLimitedSessionToken {
  override fun invoke(): GetLimitedSessionToken {
    // Arguments go in device info, session, mediation order. A registry value of the wrong type
    // throws at its cast before construction.
    return AndroidGetLimitedSessionToken(
      registry.resolveService(
        key = ServiceKey(named = "",type = DeviceInfoRepository::class)
      ) as DeviceInfoRepository,
      registry.resolveService(
        key = ServiceKey(named = "",type = SessionRepository::class)
      ) as SessionRepository,
      registry.resolveService(
        key = ServiceKey(named = "",type = MediationRepository::class)
      ) as MediationRepository
    )
  }
}
