/*
 * Maps six basic Kotlin classes to their built-in serializers; any other class, Float for one,
 * gets null from a lookup.
 */
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object BuiltinSerializers {
    /** Serializers of the basic types, by class. */
    @JvmField
    val byClass : Map<KClass<*>, KSerializer<*>> = mapOf (
        String::class to String.serializer (), Int::class to Int.serializer (), Long::class to Long.serializer (),
        Boolean::class to Boolean.serializer (), Double::class to Double.serializer (), Unit::class to Unit.serializer ())
}
