// Stand-in for the Moloco SDK's user tracker interfaces: not served.
package com.moloco.sdk.internal.services.usertracker

interface MrefStorage {
    suspend fun saveMref(value: String)
    suspend fun getMref(): String?
    suspend fun clearMref()
}

interface UniqueIdGenerator {
    fun generate(): String
}
