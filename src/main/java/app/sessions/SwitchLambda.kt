/*
 * Packs many unrelated one-argument callbacks into one class, chosen by the integer kind fixed at
 * construction. invoke casts its argument to the type that kind expects. It then either computes
 * the result inline or hands off to a member helper that checks the same kind again, so each
 * helper only makes sense for the kinds that route to it. The only state is the immutable kind. An
 * argument of the wrong type throws at the cast rather than being skipped.
 */
package app.sessions

import android.app.Application
import android.os.Build
import android.util.Log

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.mutablePreferencesOf

import kotlinx.serialization.builtins.nullable

import app.http.ClientScope

import com.google.android.gms.common.util.ProcessUtils

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

import engine.ResponseBlock

import interceptors.InterceptBlock

import json.DeferredDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializerOrNull as lookupSerializer

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

import request.RequestPhases

import response.ResponsePhases

import serialization.BuiltinSerializers

import suppliers.DescriptorSupplier


import transform.TransformDefaults

import util.KeyWrapper
import util.MapEntry

class SwitchLambda(val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    companion object {
        /**
         * Kinds 0 through 24 each have their own branch in invoke. ENTRY_TO_TEXT, kind 25, is
         * served by invoke's else branch, as any other number would be.
         */
        val IDENTITY = SwitchLambda(0)
        val SESSIONS_CORRUPTION_HANDLER = SwitchLambda(1)
        val SETTINGS_CORRUPTION_HANDLER = SwitchLambda(2)
        val INSTALL_PLUGIN = SwitchLambda(3)
        val NOOP_RESPONSE_CHECK = SwitchLambda(4)
        val NOOP_ANY_CHECK = SwitchLambda(5)
        val NOOP_HTTP_CHECK = SwitchLambda(6)
        val NOOP_HTTPS_CHECK = SwitchLambda(7)
        val QUERY_PAIR_FORMATTER = SwitchLambda(8)
        val UNWRAP_ENTRY_KEY = SwitchLambda(9)
        val WRAP_ENTRY_KEY = SwitchLambda(10)
        val UNWRAP_KEY = SwitchLambda(11)
        val WRAP_KEY = SwitchLambda(12)
        val IGNORE_THROWABLE = SwitchLambda(13)
        val IGNORE_THROWABLE_ALT = SwitchLambda(14)
        val NULL_CHECK = SwitchLambda(15)
        val IDENTITY_STRING = SwitchLambda(16)
        val AS_DISPATCHER = SwitchLambda(17)
        val AS_EXECUTOR_DISPATCHER = SwitchLambda(18)
        val IDENTITY_ANY = SwitchLambda(19)
        val IGNORE_THROWABLE_LATE = SwitchLambda(20)
        val SERIALIZER_LOOKUP = SwitchLambda(21)
        val NULLABLE_SERIALIZER_LOOKUP = SwitchLambda(22)
        val JSON_DESCRIPTOR_EMPTY = SwitchLambda(23)
        val JSON_DESCRIPTOR_BUILDER = SwitchLambda(24)
        val ENTRY_TO_TEXT = SwitchLambda(25)
    }

    /**
     * Logs a warning that names the current process, then returns a new empty preferences object;
     * the exception's data is not used. Any kind other than 1 takes the settings message and tag,
     * including kind 2.
     */
    fun handleCorruption(ex: CorruptionException): MutablePreferences =
        when (kind) {
            1 -> {
                val builder = StringBuilder("CorruptionException in sessions DataStore in ")
                Log.w("FirebaseSessionsRepo", builder.append(currentProcessName()).append('.').toString(), ex)
                mutablePreferencesOf()
            }
            else -> {
                val builder = StringBuilder("CorruptionException in settings DataStore in ")
                Log.w("SessionsSettings", builder.append(currentProcessName()).append('.').toString(), ex)
                mutablePreferencesOf()
            }
        }

    // Falls back to an empty name when no process name can be found.
    private fun currentProcessName(): String {
        // On API 33 and later only Process.myProcessName is consulted. API 28 to 32 tries
        // Application.getProcessName first, and older versions go straight to the ProcessUtils
        // lookup.
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            return android.os.Process.myProcessName() ?: ""
        }
        val processName = if (sdk >= Build.VERSION_CODES.P) Application.getProcessName() else null
        return processName ?: ProcessUtils.getMyProcessName() ?: ""
    }

    /**
     * Keeps the value and converts only the key. Kind 9 turns a KeyWrapper key into its text, and
     * any other kind wraps a String key, so a key of the other type throws ClassCastException.
     */
    fun java.util.Map.Entry<*, *>.encodedPair(): MapEntry =
        if (this@SwitchLambda.kind == 9) {
            MapEntry((this.key as KeyWrapper).text, this.value)
        } else {
            MapEntry(KeyWrapper(this.key as String), this.value)
        }

    /**
     * Tries the serializer lookup for the class first, then the built-in table, and gives null if
     * both find nothing. Kind 21 returns the serializer as found. Other kinds wrap a found
     * serializer with nullable, so a found String serializer comes back also accepting null.
     */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun kotlin.reflect.KClass<*>.serializerOrNull(): kotlinx.serialization.KSerializer<*>? =
        if (this@SwitchLambda.kind == 21) {
            this.lookupSerializer() ?: BuiltinSerializers.byClass.get(this)
        } else {
            ((this.lookupSerializer() ?: BuiltinSerializers.byClass.get(this)) as kotlinx.serialization.KSerializer<Any>?)?.nullable
        }

    fun Throwable.ignored() {
        if (this@SwitchLambda.kind != 13 && this@SwitchLambda.kind != 14) return
    }

    /**
     * Kind 23 leaves the builder untouched. Other kinds add five named elements in the order
     * shown, with each descriptor wrapped in DeferredDescriptor around a supplier constant.
     */
    fun ClassSerialDescriptorBuilder.descriptor() {
        if (this@SwitchLambda.kind == 23) {
            return
        }
        element("JsonPrimitive", DeferredDescriptor(DescriptorSupplier.JSON_PRIMITIVE))
        element("JsonNull", DeferredDescriptor(DescriptorSupplier.JSON_NULL))
        element("JsonLiteral", DeferredDescriptor(DescriptorSupplier.JSON_LITERAL))
        element("JsonObject", DeferredDescriptor(DescriptorSupplier.JSON_OBJECT))
        element("JsonArray", DeferredDescriptor(DescriptorSupplier.JSON_ARRAY))
    }

    override fun invoke(p0: Any?): Any? =
        when (kind) {
            0 -> p0 as Item
            1 -> handleCorruption(p0 as CorruptionException)
            2 -> handleCorruption(p0 as CorruptionException)
            3 -> {
                // Registers interceptors on the client's request and response pipelines.
                val scope = p0 as ClientScope
                val logger = TransformDefaults.logger
                val renderPhase = RequestPhases.render
                scope.requestPipeline.intercept(renderPhase, InterceptBlock(3, null))
                val parsePhase = ResponsePhases.parse
                val responsePipeline = scope.responsePipeline
                // Both parse-phase interceptors go on the same phase: the ResponseBlock one is
                // registered before InterceptBlock kind 4.
                responsePipeline.intercept(parsePhase, ResponseBlock(null))
                responsePipeline.intercept(parsePhase, InterceptBlock(4, null))
                Unit
            }
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            // Joins a pair as key=value, so ("page", 2) gives page=2. A null second part leaves
            // just the key, and a first part that is not a String throws.
            8 -> {
                val pair = p0 as Pair<*, *>
                val first = pair.first as String
                val second = pair.second
                if (second != null) {
                    "$first=$second"
                } else {
                    first
                }
            }
            9 -> (p0 as java.util.Map.Entry<*, *>).encodedPair()
            10 -> (p0 as java.util.Map.Entry<*, *>).encodedPair()
            11 -> (p0 as KeyWrapper).text
            12 -> KeyWrapper(p0 as String)
            // Kinds 13, 14 and 20 give null whatever the throwable is, once the cast confirms that
            // the argument is one.
            13 -> null.also { (p0 as Throwable).ignored() }
            14 -> null.also { (p0 as Throwable).ignored() }
            // True only for a null argument.
            15 -> p0 == null
            16 -> p0 as String
            // A context element that is not the requested dispatcher type gives null. An argument
            // that is not a context element at all throws.
            17 -> (p0 as CoroutineContext.Element) as? CoroutineDispatcher
            18 -> (p0 as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
            19 -> p0
            20 -> null.also { (p0 as Throwable).ignored() }
            21 -> (p0 as kotlin.reflect.KClass<*>).serializerOrNull()
            22 -> (p0 as kotlin.reflect.KClass<*>).serializerOrNull()
            23 -> Unit.also { (p0 as ClassSerialDescriptorBuilder).descriptor() }
            24 -> Unit.also { (p0 as ClassSerialDescriptorBuilder).descriptor() }
            else -> {
                // Both casts throw unless the key is a String and the value a JsonElement. For
                // example, key id with value 5 gives "id":5.
                val entry = p0 as java.util.Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                // Writes the key as a quoted JSON string, then a colon, then the node's text, as in
                // a JSON object member.
                StringBuilder().also { sb ->
                    sb.append(JsonPrimitive(key))
                    sb.append(':')
                    sb.append(value)
                }.toString()
            }
        }
}
