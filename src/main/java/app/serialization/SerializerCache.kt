package app.serialization

import kotlin.reflect.KClass

class SerializerCache {
// -------------------------------------------------------------------------------------------------------------------
//  Values
// -------------------------------------------------------------------------------------------------------------------

    @JvmField
    val classes : MutableMap<KClass<*>, Serializer<*, *>> = HashMap ()
    /**
     * Starts as an empty map and is never replaced here.
     */
    @JvmField
    val contextual : Map<KClass<*>, Serializer<*, *>> = emptyMap ()
    @JvmField
    val polymorphic : Map<KClass<*>, Map<KClass<*>, Serializer<*, *>>> = emptyMap ()
    /**
     * Keyed by the list of type-argument classes; a null entry in the inner map is allowed.
     */
    @JvmField
    val typeArguments : Map<List<KClass<*>>, MutableMap<KClass<*>, Serializer<*, *>?>> = emptyMap ()
    @JvmField
    val cache : Map<KClass<*>, Map<List<KClass<*>>, Serializer<*, *>?>> =
            emptyMap ()

// -------------------------------------------------------------------------------------------------------------------
//  Accessors
// -------------------------------------------------------------------------------------------------------------------

    fun findSerializer (
        kClass : KClass<*>,
        typeArgumentsSerializers : List<Serializer<*, *>?>
    ) : Serializer<*, *>? {

        // Only the serializer registered for kClass is looked up; typeArgumentsSerializers is not
        // read.
        return classes [kClass]
    }
}
