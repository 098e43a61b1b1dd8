/*
 * Keeps serializers in several maps keyed by Kotlin class. Only classes can be changed, and the
 * other maps start empty. findSerializer reads only from classes, keyed by the class alone.
 */
package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class SerializerCache {
// -------------------------------------------------------------------------------------------------------------------
//  Values
// -------------------------------------------------------------------------------------------------------------------

    @JvmField
    val classes : MutableMap<KClass<*>, KSerializer<*>> = HashMap ()
    /**
     * Starts as an empty map and is never replaced here.
     */
    @JvmField
    val contextual : Map<KClass<*>, KSerializer<*>> = emptyMap ()
    /**
     * Empty here.
     */
    @JvmField
    val polymorphic : Map<KClass<*>, Map<KClass<*>, KSerializer<*>>> = emptyMap ()
    @JvmField
    val typeArguments : Map<List<KClass<*>>, MutableMap<KClass<*>, KSerializer<*>?>> = emptyMap ()
    @JvmField
    val cache : Map<KClass<*>, Map<List<KClass<*>>, KSerializer<*>?>> =
            emptyMap ()

// -------------------------------------------------------------------------------------------------------------------
//  Accessors
// -------------------------------------------------------------------------------------------------------------------

    fun findSerializer (
        kClass : KClass<*>,
        typeArgumentsSerializers : List<KSerializer<*>?>
    ) : KSerializer<*>? {

        // typeArgumentsSerializers is not consulted, so the same class gives the same entry for
        // any type arguments. A class with no entry gives null.
        return classes [kClass]
    }
}
