/*
 * Tests SwitchLambda, which is built from a kind alone and invoked with one input. A table maps
 * each kind and input to its expected result. Two kinds are used as descriptor builder blocks, two
 * turn a datastore corruption into empty preferences, and kind 3 installs interceptors on a client
 * scope's pipelines.
 */
package app.sessions

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import app.http.ClientConfig
import app.http.ClientScope
import java.util.AbstractMap.SimpleEntry
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.RequestPhases
import response.ResponsePhases
import util.KeyWrapper
import util.MapEntry

@RunWith (RobolectricTestRunner::class)
class SwitchLambdaTest {

    @Test
    fun mappingKinds() {
        val item = Item ()
        // The single-thread dispatcher is closed at the end of the test, which stops its thread.
        val executor = Executors.newSingleThreadExecutor ().asCoroutineDispatcher ()
        val job = Job ()
        // kind, input, result
        val rows = listOf (
            Triple (0, item, item),
            Triple (4, "x", Unit), Triple (5, "x", Unit), Triple (6, "x", Unit), Triple (7, "x", Unit),
            Triple (8, "a" to "1", "a=1"), Triple (8, "a" to null, "a"),
            Triple (9, SimpleEntry (KeyWrapper ("Key"), 1), MapEntry ("Key", 1)),
            Triple (10, SimpleEntry ("Key", 1), MapEntry (KeyWrapper ("KEY"), 1)),
            Triple (11, KeyWrapper ("Key"), "Key"),
            Triple (12, "Key", KeyWrapper ("kEY")),
            Triple (13, Throwable (), null), Triple (14, Throwable (), null), Triple (20, Throwable (), null),
            Triple (15, null, true), Triple (15, 1, false),
            Triple (16, "s", "s"),
            Triple (17, Dispatchers.Default, Dispatchers.Default), Triple (17, job, null),
            Triple (18, executor, executor), Triple (18, Dispatchers.Unconfined, null),
            Triple (19, job, job),
            Triple (21, String::class, String.serializer ()), Triple (21, Thread::class, null),
            Triple (22, Thread::class, null),
            Triple (25, SimpleEntry ("k\"", JsonPrimitive (1)), "\"k\\\"\":1"))
        for ((kind, input, result) in rows) assertEquals ("kind $kind $input", result, SwitchLambda (kind) (input))
        // Kind 22 gives null for Thread but must give a nullable serializer for Int.
        assertTrue ((SwitchLambda (22) (Int::class) as kotlinx.serialization.KSerializer<*>).descriptor.isNullable)
        executor.close ()
    }

    @Test
    fun descriptorKinds() {
        // kind -> element names
        for ((kind, names) in listOf (23 to emptyList (), 24 to listOf ("JsonPrimitive", "JsonNull", "JsonLiteral", "JsonObject", "JsonArray"))) {
            // Kind 23 must add no elements, and kind 24 must add the five JSON element names in
            // the order listed.
            val descriptor : SerialDescriptor = buildClassSerialDescriptor ("E") { SwitchLambda (kind) (this) }
            assertEquals (names, List (descriptor.elementsCount) { descriptor.getElementName (it) })
        }
    }

    @Test
    fun corruptionGivesEmptyPreferences() {
        for (kind in listOf (1, 2)) {
            // Both kinds must return mutable preferences with no entries when given a
            // CorruptionException.
            val preferences = SwitchLambda (kind) (CorruptionException ("bad")) as MutablePreferences
            assertTrue (preferences.asMap ().isEmpty ())
        }
    }

    @Test
    fun installPluginAddsInterceptors() {
        val scope = ClientScope (ClientConfig (true), CoroutineScope (Job ()))
        // Kind 3 must register a single interceptor in the request render phase and two in the
        // response parse phase.
        SwitchLambda (3) (scope)
        assertEquals (listOf (RequestPhases.render), scope.requestPipeline.interceptors.keys.toList ())
        assertEquals (2, scope.responsePipeline.interceptors [ResponsePhases.parse]!!.size)
    }
}
