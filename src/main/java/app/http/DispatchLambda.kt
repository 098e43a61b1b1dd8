/*
 * Implements one function object that runs one of many small callbacks chosen by the integer kind,
 * each using the captured value in its own way: flagging an I/O failure, installing a client
 * plugin, wrapping socket timeouts, finishing jobs, channels and continuations, rendering
 * collections and type projections, and building serialization descriptors. The generic invoke
 * hands the Throwable kinds to the typed overload, descriptor kinds to buildDescriptor,
 * element-naming kinds to describeElement and JSON kinds to consumeNode. Whoever builds an
 * instance must pair each kind with a captured value of the type its branch casts to, or the call
 * fails with ClassCastException.
 */
package app.http

import app.params.ParamEncoder
import com.google.android.gms.tasks.CancellationTokenSource
import java.io.Closeable
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement

@Suppress("UNCHECKED_CAST")
class DispatchLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // The cast only checks the argument; anything other than an IOException throws
                // before the flag is set.
                p1 as IOException
                (captured as IoFailureFlag).ioFailed = true
                Unit
            }
            // These kinds return Unit, because the typed overload returns nothing.
            1, 3, 6, 8, 9, 16, 17, 18 -> invoke(p1 as Throwable?)
            2 -> {
                val scope = p1 as ClientScope
                // The registry is created only when the attribute is absent, so every later plugin
                // install adds to the same registry.
                val installed = scope.attributes.computeIfAbsent(InstalledPluginsKey, SharedLambdas.newRegistry) as Attributes
                val plugin = captured as ClientPlugin
                // Throws NullPointerException if no configuration was registered under this
                // plugin's key.
                val config = scope.config.pluginConfigurations[plugin.key]!!
                val prepared = plugin.prepare(config as (Any?) -> Unit)
                plugin.install(prepared, scope)
                // The plugin is recorded only after install returns, so an install that throws
                // leaves no entry.
                installed.put(plugin.key, prepared)
                Unit
            }
            4 -> {
                val cause = p1 as Throwable?
                // Walk down to the innermost cause
                var root: Throwable? = cause
                // For example, an IOException caused by a SocketTimeoutException that has no cause
                // leaves root at the SocketTimeoutException, so it is wrapped below.
                while (root?.cause != null) root = root?.cause
                if (root is SocketTimeoutException) {
                    val request = captured as RequestData
                    // Without a timeout capability, the message reads "socket_timeout=unknown]
                    // ms".
                    val timeout = request.timeoutCapability()?.socketTimeoutMillis ?: "unknown"
                    SocketTimeoutError(
                        "Socket timeout has expired [url=" + request.url + ", socket_timeout=" + timeout + "] ms",
                        cause,
                    )
                } else {
                    // Any other cause, including null, is returned unchanged.
                    cause
                }
            }
            5 -> {
                val validation = p1 as ResponseValidatorBuilder
                validation.expectSuccess = (captured as ClientConfig).expectSuccess
                validation.validators.add(ResponseValidator(null))
                Unit
            }
            7 -> {
                (captured as StringBuilder).append(ParamEncoder.encode((p1 as Number).toByte()))
                Unit
            }
            // Prints a placeholder instead of recursing when the collection contains itself; a
            // null element prints "null".
            10 -> if (p1 === (captured as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            11 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                val key = entry.key
                val value = entry.value
                // Keys and values that are the map itself get the same placeholder, so a
                // self-containing map does not recurse.
                StringBuilder()
                    .append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                    .append(if (value !== map) value.toString() else "(this Map)")
                    .toString()
            }
            12 -> {
                (captured as ArrayList<String>).add(p1 as String)
                Unit
            }
            13 -> {
                val projection = p1 as KTypeProjection
                captured as TypeReference
                // A null variance marks a star projection.
                if (projection.variance == null) {
                    "*"
                } else {
                    val typeString = projection.type.toString()
                    when (projection.variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // The range includes both ends, so "abcdef" with 1..3 gives "bcd".
            15 -> (captured as CharSequence).substring(p1 as IntRange)
            19, 20, 22, 24 -> {
                buildDescriptor(p1 as ClassSerialDescriptorBuilder)
                Unit
            }
            21, 23 -> describeElement((p1 as Number).toInt())
            25, 26 -> {
                consumeNode(p1 as JsonElement)
                Unit
            }
            else -> {
                // The list is only type-checked; the captured serializer is the result.
                p1 as List<*>
                captured as KSerializer<*>
            }
        }

    operator fun invoke(p1: Throwable?) {
        when (kind) {
            // Only a failure cancels the engine; a null cause leaves it running.
            1 -> if (p1 != null) (captured as ClientScope).engine.cancel()
            3 -> (captured as Closeable).close()
            6 -> {
                val job = (captured as TransferHolder).job as CompletableJob
                // A null cause means normal completion; any other throwable completes the job with
                // that failure.
                if (p1 == null) job.complete() else job.completeExceptionally(p1)
            }
            8 -> (captured as SendChannel<*>).close(p1)
            // A null cause does nothing, so success never resumes the continuation here.
            9 -> if (p1 != null) (captured as Continuation<Unit>).resumeWithException(p1)
            16 -> (captured as Continuation<Unit>).resume(Unit)
            17 -> (captured as Releasable).release()
            else -> (captured as CancellationTokenSource).cancel()
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            19 -> {
                val source = captured as DescriptorSource
                // Falls back to no annotations when there is no serializer.
                builder.annotations = source.serializer?.descriptor?.annotations ?: emptyList()
            }
            20 -> {
                // Element order matters: "type" is index 0 and "value" is index 1 in the
                // descriptor.
                builder.element("type", String.serializer().descriptor)
                val info = captured as PolymorphicInfo
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + info.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                    ),
                )
                builder.annotations = info.annotations
            }
            22 -> {
                builder.annotations = (captured as DescriptorOwner).annotations
            }
            else -> {
                val source = captured as DescriptorSource
                // Throws if there is no first serializer; second and third must be serializers or
                // the casts throw.
                builder.element("first", source.serializer!!.descriptor)
                builder.element("second", (source.second as KSerializer<*>).descriptor)
                builder.element("third", (source.third as KSerializer<*>).descriptor)
            }
        }
    }

    @OptIn(InternalSerializationApi::class)
    fun describeElement(index: Int): String = when (kind) {
        // The index must be valid for both names and descriptors, or indexing throws.
        21 -> (captured as app.types.SealedInfo).let { "${it.names[index]}: ${it.descriptors[index].serialName}" }
        else -> (captured as SerialDescriptor).let { "${it.getElementName(index)}: ${it.getElementDescriptor(index).serialName}" }
    }

    fun consumeNode(node: JsonElement) {
        when (kind) {
            25 -> {
                val writer = captured as TreeWriter
                // The most recent tag is the key; with no tags, last() throws
                // NoSuchElementException.
                writer.putElement(writer.tags.last() as String, node)
            }
            else -> (captured as Ref.ObjectRef<JsonElement>).element = node
        }
    }
}
