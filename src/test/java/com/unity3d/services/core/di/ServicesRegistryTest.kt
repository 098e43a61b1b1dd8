/*
 * Pins down the services that registerUnityAdsServices puts into a ServicesRegistry. Before each
 * test, a new registry is filled against the application. The entries table lists, for each name
 * and type, the class the registry must build and whether it hands out one shared instance or a
 * new one on each resolve. Other checks follow shared collaborators into the built objects, show
 * that unknown keys fail, and show that the coroutine scopes run under the public job and report
 * to the handler registered as sdk.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.*
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class ServicesRegistryTest {
    private val registry = ServicesRegistry()
    /**
     * This is a getter, so each read resolves the key again instead of caching the job.
     */
    private val publicJob get() = registry.resolveService(ServiceKey("public_job", Job::class)) as Job

    @Before
    fun register() = registerUnityAdsServices(registry, RuntimeEnvironment.getApplication())

    @After
    fun cancelPublicJob() = publicJob.cancel()

    /**
     * named and type form the key; built is the class the resolved object must be an instance of;
     * shared says whether two resolves return the same object.
     */
    private class Entry(val named: String, val type: KClass<*>, val built: KClass<*>, val shared: Boolean)

    /**
     * Some types appear under several names, each name with its own class and sharing.
     * CoroutineScope has three names, of which only show_scope is shared, and GetRequestPolicy has
     * four, of which only ad_request_policy is shared.
     */
    private val entries = listOf(
        Entry("", Context::class, Context::class, true),
        Entry("show_scope", CoroutineScope::class, CoroutineScope::class, true),
        Entry("get_token_scope", CoroutineScope::class, CoroutineScope::class, false),
        Entry("transaction_scope", CoroutineScope::class, CoroutineScope::class, false),
        Entry("", GetInitializationState::class, CommonGetInitializationState::class, true),
        Entry("", SetInitializationState::class, CommonSetInitializationState::class, true),
        Entry("", GetInitializationRequest::class, AndroidGetInitializationRequest::class, false),
        Entry("", GetInitializationRequestPayload::class, AndroidGetInitializationRequestPayload::class, true),
        Entry("", GetInitializationData::class, AndroidGetInitializationData::class, true),
        Entry("", GetInitializationCompletedRequest::class, AndroidGetInitializationCompletedRequest::class, false),
        Entry("", HandleGatewayInitializationResponse::class, AndroidHandleGatewayInitializationResponse::class, false),
        Entry("", GetUniversalRequestSharedData::class, AndroidGetUniversalRequestSharedData::class, false),
        Entry("", GetUniversalRequestForPayLoad::class, AndroidGetUniversalRequestForPayLoad::class, false),
        Entry("", GetAdRequest::class, AndroidGetAdRequest::class, true),
        Entry("", GetAdDataRefreshRequest::class, AndroidGetAdDataRefreshRequest::class, true),
        Entry("", GetAdPlayerConfigRequest::class, AndroidGetAdPlayerConfigRequest::class, true),
        Entry("", GetPrivacyUpdateRequest::class, GetPrivacyUpdateRequest::class, false),
        Entry("", HandleGatewayUniversalResponse::class, AndroidHandleGatewayUniversalResponse::class, false),
        Entry("ad_request_policy", GetRequestPolicy::class, AndroidGetAdRequestPolicy::class, true),
        Entry("init_request_policy", GetRequestPolicy::class, GetInitRequestPolicy::class, false),
        Entry("operative_event_request_policy", GetRequestPolicy::class, GetOperativeEventRequestPolicy::class, false),
        Entry("other_request_policy", GetRequestPolicy::class, GetOtherRequestPolicy::class, false),
        Entry("", BuildHeaderBiddingToken::class, AndroidBuildHeaderBiddingToken::class, true),
        Entry("", GetHeaderBiddingToken::class, CommonGetHeaderBiddingToken::class, true),
        Entry("", GetLimitedSessionToken::class, AndroidGetLimitedSessionToken::class, false),
        Entry("", GetSharedDataTimestamps::class, AndroidGetSharedDataTimestamps::class, false),
        Entry("", GetClientInfo::class, AndroidGetClientInfo::class, true),
        Entry("", GetAdObject::class, CommonGetAdObject::class, true),
        Entry("", AndroidGetAdPlayerContext::class, AndroidGetAdPlayerContext::class, true),
        Entry("", GetWebViewBridgeUseCase::class, CommonGetWebViewBridgeUseCase::class, false),
        Entry("", GetLatestWebViewConfiguration::class, GetLatestWebViewConfiguration::class, false),
        Entry("", GetOpenGLRendererInfo::class, AndroidGetOpenGLRendererInfo::class, false),
        Entry("", GetCachedAsset::class, GetCachedAsset::class, false),
        Entry("", GetIsFileCache::class, CommonGetIsFileCache::class, true),
    )

    @Test
    fun everyProviderResolvesToItsTypeSharedWhereSingle() {
        // Fixes the table at 34 rows, so a row that is dropped or added by mistake is caught.
        assertEquals(34, entries.size)
        for (entry in entries) {
            val key = ServiceKey(entry.named, entry.type)
            val first = registry.resolveService(key)
            // isInstance also accepts subclasses. The message names the key and the class that
            // came back.
            assertTrue("$key gave ${first::class}", entry.built.isInstance(first))
            // Resolving twice tells a shared binding from a new-each-time one: shared entries give
            // the same object, the others a distinct one.
            if (entry.shared) assertSame("$key", first, registry.resolveService(key))
            else assertNotSame("$key", first, registry.resolveService(key))
        }
        val session = registry.resolveService(ServiceKey("", SessionRepository::class))
        // Both initialization-state use cases must hold the exact SessionRepository the registry
        // resolves, and the cached-asset reader must hold the application context itself.
        assertSame(session, (registry.resolveService(ServiceKey("", GetInitializationState::class)) as CommonGetInitializationState).sessionRepository)
        assertSame(session, (registry.resolveService(ServiceKey("", SetInitializationState::class)) as CommonSetInitializationState).sessionRepository)
        assertSame(RuntimeEnvironment.getApplication(), (registry.resolveService(ServiceKey("", GetCachedAsset::class)) as GetCachedAsset).context)
        // The web view bridge use case must hold the very dispatcher bound under
        // default_dispatcher.
        assertSame(registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
            (registry.resolveService(ServiceKey("", GetWebViewBridgeUseCase::class)) as CommonGetWebViewBridgeUseCase).dispatcher)
    }

    @Test
    fun unregisteredKeyFails() {
        assertThrows(IllegalStateException::class.java) { registry.resolveService(ServiceKey("", String::class)) }
        // CoroutineScope without a name fails as well, since every scope in the table is
        // registered under a name.
        assertThrows(IllegalStateException::class.java) { registry.resolveService(ServiceKey("", CoroutineScope::class)) }
    }

    @Test
    fun scopesRunWorkUnderPublicJobAndReportToSdkHandler() {
        val failures = CopyOnWriteArrayList<Throwable>()
        // The sdk handler is registered before any scope is first resolved, and the test expects
        // each scope to report its failures to it.
        registry.single("sdk", CoroutineExceptionHandler::class) { CoroutineExceptionHandler { _, e -> failures += e } }
        // init_scope is not in the entries table, but it is resolved and checked here like the
        // others.
        val names = listOf("show_scope", "get_token_scope", "transaction_scope", "init_scope")
        val scopes = names.map { registry.resolveService(ServiceKey(it, CoroutineScope::class)) as CoroutineScope }
        // Each scope launches one coroutine that throws with the scope's name, and joinAll waits
        // for all four before the checks.
        runBlocking { scopes.mapIndexed { i, scope -> scope.launch { throw IllegalStateException(names[i]) } }.joinAll() }
        // Failures are compared as sets because the four coroutines may fail in any order.
        assertEquals(names.toSet(), failures.map { it.message }.toSet())
        // The public job is still active after the failures of its children.
        assertTrue(publicJob.isActive)
        // Each scope's own job is a direct child of the public job, and these are its only
        // children.
        assertEquals(scopes.map { it.coroutineContext.job }.toSet(), publicJob.children.toSet())
        publicJob.cancel()
        // Cancelling the parent job leaves every scope job inactive.
        assertTrue(scopes.none { it.coroutineContext.job.isActive })
    }
}
