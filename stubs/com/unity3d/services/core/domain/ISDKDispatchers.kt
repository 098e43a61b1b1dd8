// Stand-in for the Unity Ads SDK's coroutine dispatchers: not served.
package com.unity3d.services.core.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface ISDKDispatchers {
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
}

class SDKDispatchers : ISDKDispatchers {
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val io: CoroutineDispatcher = Dispatchers.IO
}
