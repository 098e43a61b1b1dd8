/*
 * Wraps each JSON element descriptor in a lambda, so reading one of these fields touches no
 * serializer; the work happens on each call of the lambda.
 */
package suppliers

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Suppliers of the JSON element descriptors, read only when first needed. */
object DescriptorSupplier {
    @JvmField val JSON_PRIMITIVE : () -> SerialDescriptor = { JsonPrimitive.serializer ().descriptor }
    @JvmField val JSON_NULL : () -> SerialDescriptor = { JsonNull.serializer ().descriptor }
    /**
     * The literal's descriptor is built here as a string-kind primitive under its full serial
     * name, not taken from a serializer.
     */
    @JvmField val JSON_LITERAL : () -> SerialDescriptor = { PrimitiveSerialDescriptor ("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING) }
    @JvmField val JSON_OBJECT : () -> SerialDescriptor = { JsonObject.serializer ().descriptor }
    @JvmField val JSON_ARRAY : () -> SerialDescriptor = { JsonArray.serializer ().descriptor }
}
