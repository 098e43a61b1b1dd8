// Stand-in for the Unity Ads SDK's use cases: not served; each keeps what its provider handed it.
package com.unity3d.ads.core.domain

import android.content.Context
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class GetByteStringId

class SendDiagnosticEvent

class TriggerInitializationCompletedRequest

interface GetClientInfo

class AndroidGetClientInfo(
    val sessionRepository: SessionRepository,
    val mediationRepository: MediationRepository,
    val omidManager: OmidManager,
) : GetClientInfo

interface GetSharedDataTimestamps

class AndroidGetSharedDataTimestamps : GetSharedDataTimestamps

interface GetLimitedSessionToken

class AndroidGetLimitedSessionToken(
    val deviceInfoRepository: DeviceInfoRepository,
    val sessionRepository: SessionRepository,
    val mediationRepository: MediationRepository,
) : GetLimitedSessionToken

interface GetInitializationData

class AndroidGetInitializationData(
    val getInitializationRequestPayload: GetInitializationRequestPayload,
    val getUniversalRequestSharedData: GetUniversalRequestSharedData,
) : GetInitializationData

interface BuildHeaderBiddingToken

class AndroidBuildHeaderBiddingToken(
    val getByteStringId: GetByteStringId,
    val getClientInfo: GetClientInfo,
    val getSharedDataTimestamps: GetSharedDataTimestamps,
    val getLimitedSessionToken: GetLimitedSessionToken,
    val getInitializationData: GetInitializationData,
    val deviceInfoRepository: DeviceInfoRepository,
    val sessionRepository: SessionRepository,
    val campaignRepository: CampaignRepository,
    val tcfRepository: TcfRepository,
) : BuildHeaderBiddingToken

interface GetHeaderBiddingToken

class CommonGetHeaderBiddingToken(val buildHeaderBiddingToken: BuildHeaderBiddingToken) : GetHeaderBiddingToken

interface GetAdDataRefreshRequest

class AndroidGetAdDataRefreshRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val campaignRepository: CampaignRepository,
) : GetAdDataRefreshRequest

interface GetUniversalRequestForPayLoad

class AndroidGetUniversalRequestForPayLoad(
    val getUniversalRequestSharedData: GetUniversalRequestSharedData,
) : GetUniversalRequestForPayLoad

interface GetAdObject

class CommonGetAdObject(val adRepository: AdRepository) : GetAdObject

interface GetAdPlayerConfigRequest

class AndroidGetAdPlayerConfigRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
) : GetAdPlayerConfigRequest

interface GetAdRequest

class AndroidGetAdRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val campaignRepository: CampaignRepository,
    val webviewConfigurationDataSource: WebviewConfigurationDataSource,
    val tcfRepository: TcfRepository,
) : GetAdRequest

interface GetInitializationRequestPayload

class AndroidGetInitializationRequestPayload(
    val getClientInfo: GetClientInfo,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val legacyUserConsentRepository: LegacyUserConsentRepository,
) : GetInitializationRequestPayload

interface GetInitializationState

class CommonGetInitializationState(val sessionRepository: SessionRepository) : GetInitializationState

interface SetInitializationState

class CommonSetInitializationState(val sessionRepository: SessionRepository) : SetInitializationState

interface GetIsFileCache

class CommonGetIsFileCache(
    val cacheRepository: CacheRepository,
    val sendDiagnosticEvent: SendDiagnosticEvent,
) : GetIsFileCache

interface GetRequestPolicy

class AndroidGetAdRequestPolicy(val sessionRepository: SessionRepository) : GetRequestPolicy

class GetInitRequestPolicy(val sessionRepository: SessionRepository) : GetRequestPolicy

class GetOperativeEventRequestPolicy(val sessionRepository: SessionRepository) : GetRequestPolicy

class GetOtherRequestPolicy(val sessionRepository: SessionRepository) : GetRequestPolicy

interface HandleGatewayInitializationResponse

class AndroidHandleGatewayInitializationResponse(
    val transactionEventManager: TransactionEventManager,
    val triggerInitializationCompletedRequest: TriggerInitializationCompletedRequest,
    val sessionRepository: SessionRepository,
    val scope: CoroutineScope,
) : HandleGatewayInitializationResponse

interface HandleGatewayUniversalResponse

class AndroidHandleGatewayUniversalResponse(
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
) : HandleGatewayUniversalResponse

interface GetInitializationCompletedRequest

class AndroidGetInitializationCompletedRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
    val deviceInfoRepository: DeviceInfoRepository,
) : GetInitializationCompletedRequest

interface GetInitializationRequest

class AndroidGetInitializationRequest(
    val getInitializationRequestPayload: GetInitializationRequestPayload,
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad,
) : GetInitializationRequest

interface GetOpenGLRendererInfo

class AndroidGetOpenGLRendererInfo(val sessionRepository: SessionRepository) : GetOpenGLRendererInfo

interface GetUniversalRequestSharedData

class AndroidGetUniversalRequestSharedData(
    val getSharedDataTimestamps: GetSharedDataTimestamps,
    val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository,
    val getLimitedSessionToken: GetLimitedSessionToken,
    val developerConsentRepository: DeveloperConsentRepository,
) : GetUniversalRequestSharedData

interface GetWebViewBridgeUseCase

class CommonGetWebViewBridgeUseCase(val dispatcher: CoroutineDispatcher) : GetWebViewBridgeUseCase

class AndroidGetAdPlayerContext(
    val deviceInfoRepository: DeviceInfoRepository,
    val sessionRepository: SessionRepository,
)

class GetCachedAsset(val cacheRepository: CacheRepository, val context: Context)

class GetLatestWebViewConfiguration(val webviewConfigurationDataSource: WebviewConfigurationDataSource)

class GetPrivacyUpdateRequest(val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad)
