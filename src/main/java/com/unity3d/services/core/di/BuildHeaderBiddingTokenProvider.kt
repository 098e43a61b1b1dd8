/*
 * Assembles an AndroidBuildHeaderBiddingToken from nine dependencies, each fetched from the
 * services registry by class and cast to that class. The provider is itself a zero-argument
 * function that returns the builder, so callers invoke it to get a wired instance. Every key has
 * the same name part, so the lookups differ only by class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidBuildHeaderBiddingToken
import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 0 matches the () -> BuildHeaderBiddingToken contract that invoke fulfils.
 */
internal class BuildHeaderBiddingTokenProvider(private val registry: ServicesRegistry) : Lambda<BuildHeaderBiddingToken>(0), () -> BuildHeaderBiddingToken {
    /**
     * Arguments are evaluated top to bottom, so the registry is queried in constructor-parameter
     * order. A result of the wrong type fails at its cast, before the constructor runs.
     */
    override fun invoke(): BuildHeaderBiddingToken =
        AndroidBuildHeaderBiddingToken(
            registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId,
            registry.resolveService(ServiceKey("", GetClientInfo::class)) as GetClientInfo,
            registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps,
            registry.resolveService(ServiceKey("", GetLimitedSessionToken::class)) as GetLimitedSessionToken,
            registry.resolveService(ServiceKey("", GetInitializationData::class)) as GetInitializationData,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
            registry.resolveService(ServiceKey("", TcfRepository::class)) as TcfRepository,
        )
}
