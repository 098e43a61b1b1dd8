package app.http

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/**
 * Plain holder for three values; it checks none of them, and any of the three may be null.
 */
class DescriptorSource (@JvmField val serializer : KSerializer<*>?, @JvmField val second : Any?, @JvmField val third : Any?)

class PolymorphicInfo (@JvmField val baseClass : KClass<*>, @JvmField val annotations : List<Annotation>)

class DescriptorOwner (@JvmField val annotations : List<Annotation>)

/** Builds a JSON object: tags is the stack of open element names, content the elements put so far. */
class TreeWriter {
    @JvmField val tags = ArrayList<Any> ()
    @JvmField val content = LinkedHashMap<String, JsonElement> ()

    /**
     * A second put under the same key replaces the element but keeps the key's first position, as
     * LinkedHashMap does.
     */
    fun putElement (key : String, element : JsonElement) { content [key] = element }
}
