/*
 * Direct checks of four small services. They cover init status reporting through the HTTP
 * requester, Base64 encoding of ad interaction bytes, the mref store over a Preferences DataStore,
 * and UUID generation. Each test builds its service by hand and asserts only on the service's
 * output.
 */
package com.moloco.sdk.internal.services

import android.util.Base64
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.moloco.sdk.Init.SDKInitResponse.Region
import com.moloco.sdk.UserIntent
import com.moloco.sdk.internal.Result
import com.moloco.sdk.internal.services.init.InitTrackingApi
import com.moloco.sdk.internal.services.proto.UserAdInteractionEncoder
import com.moloco.sdk.internal.services.usertracker.MrefStore
import com.moloco.sdk.internal.services.usertracker.UuidGenerator
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    /**
     * A new temporary folder for each test keeps the DataStore file from carrying state between
     * tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun initStatusIsReportedPerRegionWithItsErrorCode() {
        val http = PersistentHttpRequest()
        // The region placeholder in the URL template is filled in for each report.
        val api = InitTrackingApi("http://127.0.0.1:9/{{region}}/init", "com.example.game", http)
        api.reportInitStatus(Result.Failure(7), Region.EU)
        api.reportInitStatus(Result.Success(Unit), Region.INDIA)
        api.reportInitStatus(Result.Success(Unit), Region.UNRECOGNIZED)
        // EU fills the placeholder with eu and INDIA with asia, while UNRECOGNIZED sends nothing,
        // so three reports give two requests. A failure adds err_code with its code; a success
        // leaves it out.
        assertEquals(
            listOf(
                "http://127.0.0.1:9/eu/init?package_name=com.example.game&status=false&err_code=7",
                "http://127.0.0.1:9/asia/init?package_name=com.example.game&status=true",
            ),
            http.requests,
        )
    }

    @Test
    fun encoderGivesTheBase64OfTheMessageBytes() {
        val bytes = byteArrayOf(8, 1, 18, 3, 97, 98, 99)
        // Only the round trip is checked: decoding with the same flag must return the input bytes
        // exactly, whatever the encoded text looks like.
        val encoded = UserAdInteractionEncoder().encode(UserIntent.UserAdInteractionExt(bytes), Base64.NO_WRAP)
        assertArrayEquals(bytes, Base64.decode(encoded, Base64.NO_WRAP))
    }

    @Test
    fun mrefIsSavedReadAndCleared() = runBlocking {
        // The DataStore writes to a file in the temp folder, and runBlocking runs the suspending
        // store calls one after another.
        val dataStore = PreferenceDataStoreFactory.create { File(folder.root, "moloco.preferences_pb") }
        val store = MrefStore(DataStoreService(dataStore))
        store.saveMref("mref-1")
        assertEquals("mref-1", store.getMref())
        store.clearMref()
        // Once the mref is cleared, reading it gives null.
        assertNull(store.getMref())
    }

    @Test
    fun uuidGeneratorGivesNewUuids() {
        val generator = UuidGenerator()
        val first = generator.generate()
        // A UUID string survives parsing and printing unchanged only in its canonical form. A
        // second call must give a different value.
        assertEquals(first, UUID.fromString(first).toString())
        assertNotEquals(first, generator.generate())
    }
}
