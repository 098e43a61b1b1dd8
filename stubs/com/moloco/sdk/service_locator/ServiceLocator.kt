// Stand-in for the Moloco SDK's service locator: not served.
package com.moloco.sdk.service_locator

object ServiceLocator {
    object AdModule {
        /** What ad views share; the native banner only passes it on to its renderer factory. */
        class AdViewDependency

        private val adViewDependency = AdViewDependency()

        fun adViewDependency(): AdViewDependency = adViewDependency
    }
}
