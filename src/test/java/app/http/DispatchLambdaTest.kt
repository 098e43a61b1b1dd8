/*
 * Tests DispatchLambda, which is built from a captured value and a kind and invoked with one
 * input. mappingKinds checks returned values, and effectKinds checks that the call returns Unit
 * and leaves the expected side effect. The plugin test checks the order of prepare, configure and
 * install, and the installed-plugin registry. descriptorKinds invokes the lambda inside a
 * descriptor builder and reads back the elements it added.
 */
package app.http

import app.types.SealedInfo
import com.google.android.gms.tasks.CancellationTokenSource
import java.io.Closeable
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DispatchLambdaTest {

    /**
     * A fresh lambda is built for every call, so rows share state only through the objects they
     * capture.
     */
    private fun call (kind : Int, captured : Any?, input : Any?) = DispatchLambda (captured, kind) (input)

    @Test
    fun mappingKinds() {
        // An empty list that is both captured and input lets kind 10 print "(this Collection)" for
        // a self-reference, as the standard collection toString does. Kind 11 does the same with
        // "(this Map)".
        val list = object : AbstractList<Any?> () { override val size = 0; override fun get (index : Int) = null }
        val map = object : AbstractMap<Any?, Any?> () { override val entries = emptySet<Map.Entry<Any?, Any?>> () }
        val type = typeOf<String> ()
        val ref = TypeReference (String::class, emptyList (), false)
        val other = IOException ()
        // The socket timeout is nested two causes deep. Kind 4 must find it there and turn the
        // error into a SocketTimeoutError, while other exceptions and null pass through unchanged.
        val timeout = IOException (RuntimeException (SocketTimeoutException ()))
        // kind, captured, input, result
        val rows = listOf (
            listOf (4, RequestData ("u", null), other, other), listOf (4, RequestData ("u", null), null, null),
            listOf (10, list, list, "(this Collection)"), listOf (10, list, 1, "1"),
            listOf (11, map, mapOf (map to map).entries.first (), "(this Map)=(this Map)"),
            listOf (11, map, mapOf ("k" to 2).entries.first (), "k=2"),
            listOf (13, ref, KTypeProjection.STAR, "*"), listOf (13, ref, KTypeProjection.contravariant (type), "in $type"),
            listOf (13, ref, KTypeProjection.covariant (type), "out $type"), listOf (13, ref, KTypeProjection.invariant (type), "$type"),
            listOf (15, "abcdef", 1..3, "bcd"),
            listOf (21, SealedInfo (listOf ("a"), listOf (Int.serializer ().descriptor)), 0, "a: kotlin.Int"),
            listOf (23, buildClassSerialDescriptor ("P") { element ("x", Int.serializer ().descriptor) }, 0, "x: kotlin.Int"),
            listOf (14, String.serializer (), emptyList<Any> (), String.serializer ()))
        for ((kind, captured, input, result) in rows) assertEquals ("kind $kind", result, call (kind as Int, captured, input))
        // Timeout(500) prints "500", while both a null timeout value and a missing Timeout print
        // "unknown". The original exception must stay as the cause.
        for ((millis, text) in listOf (RequestData.Timeout (500) to "500", RequestData.Timeout (null) to "unknown", null to "unknown")) {
            val error = call (4, RequestData ("http://127.0.0.1/x", millis), timeout) as SocketTimeoutError
            assertEquals ("Socket timeout has expired [url=http://127.0.0.1/x, socket_timeout=$text] ms" to timeout, error.message to error.cause)
        }
    }

    @Test
    fun effectKinds() {
        // Rows run in order and several share objects. The null row for the engine must precede
        // its failure row, and kind 16's check counts the two resumptions made by the kind 9 rows
        // and itself.
        val host = IoFailureFlag ()
        val engine = Job ()
        var done = ""
        val job = Job ()
        val failedJob = Job ()
        val channel = Channel<Int> ()
        val resumed = ArrayList<Result<Unit>> ()
        val continuation = object : Continuation<Unit> {
            override val context = EmptyCoroutineContext
            override fun resumeWith (result : Result<Unit>) { resumed.add (result) }
        }
        val tokens = CancellationTokenSource ()
        val failure = IllegalStateException ()
        val validation = ResponseValidatorBuilder (true)
        val text = StringBuilder ()
        val names = ArrayList<String> ()
        val writer = TreeWriter ().apply { tags.add ("slot") }
        val ref = Ref.ObjectRef<JsonElement> ()
        // kind, captured, input, check after the call
        val rows = listOf<List<Any?>> (
            listOf (0, host, IOException (), { host.ioFailed }),
            listOf (1, ClientScope (ClientConfig (true), CoroutineScope (engine)), null, { engine.isActive }),
            listOf (1, ClientScope (ClientConfig (true), CoroutineScope (engine)), failure, { engine.isCancelled }),
            listOf (3, Closeable { done = "closed" }, null, { done == "closed" }),
            listOf (5, ClientConfig (false), validation, { !validation.expectSuccess && validation.validators.size == 1 }),
            listOf (6, TransferHolder (job), null, { job.isCompleted && !job.isCancelled }),
            listOf (6, TransferHolder (failedJob), failure, { failedJob.isCancelled }),
            listOf (7, text, 0x2F, { "$text" == "%2F" }),
            listOf (8, channel, failure, { channel.isClosedForSend }),
            listOf (9, continuation, null, { resumed.isEmpty () }),
            listOf (9, continuation, failure, { resumed.single ().exceptionOrNull () === failure }),
            listOf (16, continuation, null, { resumed.size == 2 && resumed [1].isSuccess }),
            listOf (12, names, "n", { names == listOf ("n") }),
            listOf (17, Releasable { done = "released" }, null, { done == "released" }),
            listOf (18, tokens, null, { tokens.token.isCancellationRequested }),
            listOf (25, writer, JsonPrimitive (1), { writer.content == mapOf ("slot" to JsonPrimitive (1)) }),
            listOf (26, ref, JsonPrimitive (2), { ref.element == JsonPrimitive (2) }))
        for ((kind, captured, input, check) in rows) {
            assertEquals ("kind $kind", Unit, call (kind as Int, captured, input))
            @Suppress ("UNCHECKED_CAST") assertTrue ("kind $kind", (check as () -> Boolean) ())
        }
    }

    @Test
    fun pluginIsInstalledOnceConfigured() {
        val steps = ArrayList<Any?> ()
        val plugin = object : ClientPlugin {
            override val key = "plugin"
            // prepare hands its result to the configuration lambda before returning it, so
            // "prepared" is logged before install runs.
            override fun prepare (config : (Any?) -> Unit) : Any = "prepared".also { config (it) }
            override fun install (plugin : Any, scope : ClientScope) { steps.add ("installed") }
        }
        val scope = ClientScope (ClientConfig (true), CoroutineScope (Job ()))
        scope.config.pluginConfigurations ["plugin"] = { it : Any? -> steps.add (it); Unit }
        call (2, plugin, scope)
        // Because the factory throws, this lookup passes only if kind 2 already created the
        // registry. The registry must map "plugin" to the prepared value.
        val registry = scope.attributes.computeIfAbsent (InstalledPluginsKey) { error ("created again") } as Attributes
        assertEquals (listOf ("prepared", "installed", "prepared"), steps + registry.computeIfAbsent ("plugin") { "none" })
        // A scope with no configuration stored under "plugin" must make kind 2 fail with a
        // NullPointerException.
        assertTrue (runCatching { call (2, plugin, ClientScope (ClientConfig (true), CoroutineScope (Job ()))) }.exceptionOrNull () is NullPointerException)
    }

    @Test
    fun descriptorKinds() {
        val source = DescriptorSource (Int.serializer (), String.serializer (), Long.serializer ())
        val notes = listOf<Annotation> (Deprecated ("x"))
        // kind, captured -> element names, annotations
        val rows = listOf (19 to source to (emptyList<String> () to emptyList<Annotation> ()), 20 to PolymorphicInfo (Any::class, notes) to (listOf ("type", "value") to notes),
            22 to DescriptorOwner (notes) to (emptyList<String> () to notes), 24 to source to (listOf ("first", "second", "third") to emptyList<Annotation> ()))
        for ((input, expected) in rows) {
            // The lambda runs as the builder block. Kind 19 adds nothing, 20 adds "type" and
            // "value" with annotations, 22 adds only annotations, and 24 adds one element for each
            // of the source's three serializers.
            val descriptor = buildClassSerialDescriptor ("D") { call (input.first, input.second, this) }
            assertEquals ("kind ${input.first}", expected, List (descriptor.elementsCount) { descriptor.getElementName (it) } to descriptor.annotations)
            if (input.first == 20) assertEquals ("kotlinx.serialization.Polymorphic<Any>", descriptor.getElementDescriptor (1).serialName)
        }
    }
}
