// Stand-in for the Unity Ads SDK module's service registration: the SDK that registers these providers is not served.
package com.unity3d.services.core.di

import android.content.Context
import app.coroutines.CoroutineErrorHandler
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
import com.unity3d.ads.core.domain.*
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.SDKDispatchers
import com.unity3d.services.core.properties.ClientProperties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Registers the base services, then the providers of this package: the *Provider ones as singles, the *Factory
 * ones as factories. Types with several entries are told apart by name.
 */
fun registerUnityAdsServices(registry: ServicesRegistry, context: Context, module: UnityAdsModule = UnityAdsModule()) = with(registry) {
    ClientProperties.setApplicationContext(context.applicationContext)
    val dispatchers = SDKDispatchers()
    single("", ISDKDispatchers::class) { dispatchers }
    single("sdk", CoroutineExceptionHandler::class) { CoroutineErrorHandler() }
    single("public_job", Job::class) { SupervisorJob() }
    single("default_dispatcher", CoroutineDispatcher::class) { dispatchers.default }
    single("init_scope", CoroutineScope::class) {
        CoroutineScope(SupervisorJob(resolveService(ServiceKey("public_job", Job::class)) as Job) + dispatchers.default +
            resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler + CoroutineName("InitCoroutineScope"))
    }
    for (type in listOf(DeviceInfoRepository::class, SessionRepository::class, CampaignRepository::class, TcfRepository::class,
        MediationRepository::class, CacheRepository::class, AdRepository::class, LegacyUserConsentRepository::class,
        DeveloperConsentRepository::class, OmidManager::class, TransactionEventManager::class,
        WebviewConfigurationDataSource::class, GetByteStringId::class, SendDiagnosticEvent::class,
        TriggerInitializationCompletedRequest::class)) {
        single("", type) { type.java.getDeclaredConstructor().newInstance() }
    }

    factory("", Context::class, ApplicationContextFactory)
    single("show_scope", CoroutineScope::class, ShowCoroutineScopeProvider(module, this))
    factory("get_token_scope", CoroutineScope::class, TokenCoroutineScopeFactory(module, this))
    factory("transaction_scope", CoroutineScope::class, TransactionCoroutineScopeFactory(module, this))
    single("", GetInitializationState::class, GetInitializationStateProvider(this))
    single("", SetInitializationState::class, SetInitializationStateProvider(this))
    factory("", GetInitializationRequest::class, InitializationRequestFactory(this))
    single("", GetInitializationRequestPayload::class, GetInitializationRequestPayloadProvider(this))
    single("", GetInitializationData::class, GetInitializationDataProvider(this))
    factory("", GetInitializationCompletedRequest::class, InitializationCompletedRequestFactory(this))
    factory("", HandleGatewayInitializationResponse::class, HandleGatewayInitializationResponseFactory(this))
    factory("", GetUniversalRequestSharedData::class, UniversalRequestSharedDataFactory(this))
    factory("", GetUniversalRequestForPayLoad::class, UniversalRequestForPayLoadFactory(this))
    single("", GetAdRequest::class, GetAdRequestProvider(this))
    single("", GetAdDataRefreshRequest::class, GetAdDataRefreshRequestProvider(this))
    single("", GetAdPlayerConfigRequest::class, GetAdPlayerConfigRequestProvider(this))
    factory("", GetPrivacyUpdateRequest::class, PrivacyUpdateRequestFactory(this))
    factory("", HandleGatewayUniversalResponse::class, HandleGatewayUniversalResponseFactory(this))
    single("ad_request_policy", GetRequestPolicy::class, GetAdRequestPolicyProvider(this))
    factory("init_request_policy", GetRequestPolicy::class, InitRequestPolicyFactory(this))
    factory("operative_event_request_policy", GetRequestPolicy::class, OperativeEventRequestPolicyFactory(this))
    factory("other_request_policy", GetRequestPolicy::class, OtherRequestPolicyFactory(this))
    single("", BuildHeaderBiddingToken::class, BuildHeaderBiddingTokenProvider(this))
    single("", GetHeaderBiddingToken::class, GetHeaderBiddingTokenProvider(this))
    factory("", GetLimitedSessionToken::class, LimitedSessionTokenFactory(this))
    factory("", GetSharedDataTimestamps::class, SharedDataTimestampsFactory)
    single("", GetClientInfo::class, GetClientInfoProvider(this))
    single("", GetAdObject::class, GetAdObjectProvider(this))
    single("", AndroidGetAdPlayerContext::class, AdPlayerContextProvider(this))
    factory("", GetWebViewBridgeUseCase::class, WebViewBridgeUseCaseFactory(this))
    factory("", GetLatestWebViewConfiguration::class, LatestWebViewConfigurationFactory(this))
    factory("", GetOpenGLRendererInfo::class, OpenGLRendererInfoFactory(this))
    factory("", GetCachedAsset::class, CachedAssetFactory(this))
    single("", GetIsFileCache::class, GetIsFileCacheProvider(this))
}
