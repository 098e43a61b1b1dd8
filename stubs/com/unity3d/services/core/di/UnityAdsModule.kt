// Stand-in for the Unity Ads SDK's UnityAdsModule (its coroutine scope builders): not served.
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class UnityAdsModule {
    fun showCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        scope(dispatchers.default, errorHandler, parentJob, "ShowCoroutineScope")

    fun getTokenCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        scope(dispatchers.io, errorHandler, parentJob, "GetTokenCoroutineScope")

    fun transactionCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        scope(dispatchers.io, errorHandler, parentJob, "TransactionCoroutineScope")

    private fun scope(dispatcher: CoroutineDispatcher, errorHandler: CoroutineExceptionHandler, parentJob: Job, name: String) =
        CoroutineScope(SupervisorJob(parentJob) + dispatcher + errorHandler + CoroutineName(name))
}
