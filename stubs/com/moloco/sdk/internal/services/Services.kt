// Stand-in for the Moloco SDK's app services (lifecycle, audio, DataStore access): not served.
package com.moloco.sdk.internal.services

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/** Tells whether the app is in the foreground; the native ad only passes it to its event tracker. */
class AppLifecycleTrackerService

class AudioService(val isEnabled: Boolean)

/** String values kept in a Preferences DataStore. */
class DataStoreService(private val dataStore: DataStore<Preferences>) {
    suspend fun set(key: String, value: String) {
        dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    suspend fun getString(key: String): String? = dataStore.data.first()[stringPreferencesKey(key)]

    suspend fun remove(key: String) {
        dataStore.edit { it.remove(stringPreferencesKey(key)) }
    }
}
