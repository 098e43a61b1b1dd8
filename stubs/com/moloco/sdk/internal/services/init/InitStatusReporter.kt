// Stand-in for the Moloco SDK's init status reporter interface: not served.
package com.moloco.sdk.internal.services.init

import com.moloco.sdk.Init
import com.moloco.sdk.internal.Result

interface InitStatusReporter {
    fun reportInitStatus(initStatus: Result<Unit, Int>, region: Init.SDKInitResponse.Region)
}
