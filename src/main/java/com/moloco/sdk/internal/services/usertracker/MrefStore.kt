package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.DataStoreService

/**
 * This key is shared by save, get and clear, so all three always address the same stored entry;
 * changing it orphans values already persisted.
 */
private const val MREF_KEY = "com.moloco.sdk.mref"

/**
 * This class is responsible for persisting the MREF value using a
 * [DataStoreService]. It provides methods to save, retrieve, and clear the MREF.
 *
 * @param dataStoreService The [DataStoreService] used to store the MREF.
 */
internal class MrefStore(
    private val dataStoreService: DataStoreService,
) : MrefStorage {

    /**
     * Saves the MREF value.
     *
     * @param value The MREF to save.
     */
    override suspend fun saveMref(value: String) {
        dataStoreService.set(MREF_KEY, value)
    }

    /**
     * Retrieves the saved MREF value.
     *
     * @return The saved MREF, or null if not available.
     */
    override suspend fun getMref(): String? {
        // Returns null when nothing has been saved or after clearMref.
        return dataStoreService.getString(MREF_KEY)
    }

    /**
     * Clears the saved MREF value.
     */
    override suspend fun clearMref() {
        dataStoreService.remove(MREF_KEY)
    }
}
