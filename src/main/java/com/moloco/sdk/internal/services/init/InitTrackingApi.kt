package com.moloco.sdk.internal.services.init

import android.net.Uri
import com.moloco.sdk.Init
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Result
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

/**
 * Handles the reporting of SDK initialization status to the tracking endpoint.
 *
 * This module provides a way to track the success or failure of SDK initialization by sending a tracking API call.
 * The API call is made to a specific region-based URL, and the SDK initialization status is communicated via query
 * parameters.
 */
internal class InitTrackingApi(
    private val endpoint: String,
    private val applicationPackageName: String,
    private val httpRequestClient: PersistentHttpRequest,
) : InitStatusReporter {
    companion object {
        const val DEFAULT_REGION = "asia"

        /**
         * Converts a [Init.SDKInitResponse.Region] enum to its corresponding region code.
         */
        private fun toRegionCode(region: Init.SDKInitResponse.Region?): String? {
            return when (region) {
                Init.SDKInitResponse.Region.US -> "us"
                Init.SDKInitResponse.Region.EU -> "eu"
                // INDIA shares the ASIA endpoint, since both map to DEFAULT_REGION.
                Init.SDKInitResponse.Region.ASIA, Init.SDKInitResponse.Region.INDIA -> DEFAULT_REGION
                else -> null
            }
        }
    }

    /**
     * Reports the SDK initialization status to the tracking endpoint.
     *
     * This includes logging the initialization status and constructing a URI with the appropriate query parameters
     * to make the tracking API call. The request is sent using a custom HTTP request client.
     *
     * @param initStatus The initialization status, either a success (Result.Success) or a failure (Result.Failure).
     * @param region The region from which the call is being made, determining the endpoint.
     */
    override fun reportInitStatus(
        initStatus: Result<Unit, Int>,
        region: Init.SDKInitResponse.Region
    ) {
        // Any exception while building or sending is logged and swallowed, so reporting never
        // propagates a failure to the caller.
        try {
            logInitStatus(initStatus)

            // Regions without a code, including null from an unrecognized value, skip the tracking
            // call entirely, although the status is still logged.
            val regionCode = toRegionCode(region) ?: return
            val baseURL = endpoint.replace("{{region}}", regionCode)

            val builder = Uri.parse(baseURL)
                .buildUpon()
                .appendQueryParameter("package_name", applicationPackageName)
                .appendQueryParameter("status", if (initStatus is Result.Success) "true" else "false")

            // The error code is only appended on failure with a non-null value, so a failure
            // without a code sends status=false and no err_code parameter.
            val uri = if (initStatus is Result.Failure && initStatus.value != null) {
                builder.appendQueryParameter("err_code", initStatus.value.toString()).build()
            } else {
                builder.build()
            }

            // Delivery is handed to the persistent client as a plain URL string; this method does
            // not wait for or inspect a response.
            httpRequestClient.send(uri.toString())
        } catch (e: Exception) {
            MolocoLogger.error(tag = "InitTrackingApi", msg = "invoke()", e = e)
        }
    }

    fun logInitStatus(initStatus: Result<Unit, Int>) {
        when (initStatus) {
            is Result.Success -> MolocoLogger.debug(tag = "InitTrackingApi", msg = "Reporting InitTracking success")
            is Result.Failure -> MolocoLogger.debug(tag = "InitTrackingApi", msg = "Reporting InitTracking failure: ${initStatus.value}")
        }
    }
}
