/*
 * Assembles AndroidGetUniversalRequestSharedData from five registry entries: the timestamps
 * provider, the session and device info repositories, the limited session token use case and the
 * developer consent repository. All are looked up under the empty name on each invoke, so every
 * one of them must be registered before this factory runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class UniversalRequestSharedDataFactory(
  private val registry: ServicesRegistry
): () -> GetUniversalRequestSharedData {
  override fun invoke(): GetUniversalRequestSharedData {
    // Arguments are positional, in timestamps, session, device info, token, consent order. A null
    // or mistyped registry result throws at its cast before the object is constructed.
    return AndroidGetUniversalRequestSharedData(
      registry.resolveService(
        key = ServiceKey(named = "",type = GetSharedDataTimestamps::class)
      ) as GetSharedDataTimestamps,
      registry.resolveService(
        key = ServiceKey(named = "",type = SessionRepository::class)
      ) as SessionRepository,
      registry.resolveService(
        key = ServiceKey(named = "",type = DeviceInfoRepository::class)
      ) as DeviceInfoRepository,
      registry.resolveService(
        key = ServiceKey(named = "",type = GetLimitedSessionToken::class)
      ) as GetLimitedSessionToken,
      registry.resolveService(
        key = ServiceKey(named = "",type = DeveloperConsentRepository::class)
      ) as DeveloperConsentRepository
    )
  }
}
