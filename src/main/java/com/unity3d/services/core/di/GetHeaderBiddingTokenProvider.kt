/*
 * Returns a CommonGetHeaderBiddingToken layered over the BuildHeaderBiddingToken resolved from the
 * services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken

import kotlin.jvm.internal.Lambda

internal class GetHeaderBiddingTokenProvider(private val registry: ServicesRegistry) : Lambda<GetHeaderBiddingToken>(0), () -> GetHeaderBiddingToken {
    /**
     * The builder it wraps needs nine registry entries of its own, as listed in
     * BuildHeaderBiddingTokenProvider.
     */
    override fun invoke(): GetHeaderBiddingToken =
        CommonGetHeaderBiddingToken(
            registry.resolveService(ServiceKey("", BuildHeaderBiddingToken::class)) as BuildHeaderBiddingToken,
        )
}
