package app.serialization

import app.collections.EmptyValues
import kotlin.reflect.KClass

class SerializerCache {
// -------------------------------------------------------------------------------------------------------------------
//  Values
// -------------------------------------------------------------------------------------------------------------------

    @JvmField
    val classes : Map<KClass<*>, Serializer<*, *>> = EmptyValues.EMPTY
    /**
     * Like classes, starts as the shared empty map and is never replaced here.
     */
    @JvmField
    val contextual : Map<KClass<*>, Serializer<*, *>> = EmptyValues.EMPTY
    @JvmField
    val polymorphic : Map<KClass<*>, Map<KClass<*>, Serializer<*, *>>> = EmptyValues.EMPTY
    /**
     * Keyed by the list of type-argument classes; a null entry in the inner map is allowed.
     */
    @JvmField
    val typeArguments : Map<List<KClass<*>>, MutableMap<KClass<*>, Serializer<*, *>?>> = EmptyValues.EMPTY
    @JvmField
    val cache : Map<KClass<*>, Map<List<KClass<*>>, Serializer<*, *>?>> =
            EmptyValues.EMPTY

// -------------------------------------------------------------------------------------------------------------------
//  Accessors
// -------------------------------------------------------------------------------------------------------------------

    fun findSerializer (
        kClass : KClass<*>,
        typeArgumentsSerializers : List<Serializer<*, *>?>
    ) {

        // Only the serializer registered for kClass is looked up; typeArgumentsSerializers is not
        // read.
        androidx.core.provider.b_2.x (classes [kClass])
    }
}
