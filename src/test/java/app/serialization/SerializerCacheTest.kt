/*
 * Checks that a serializer registered in the cache's classes map is returned as the same instance
 * for that class with no type arguments, and that an unregistered class gives null.
 */
package app.serialization

import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SerializerCacheTest {

    @Test
    fun findsTheRegisteredSerializer() {
        val cache = SerializerCache ()
        cache.classes [String::class] = String.serializer ()
        assertSame (String.serializer (), cache.findSerializer (String::class, emptyList ()))
        assertEquals (null, cache.findSerializer (Int::class, emptyList ()))
    }
}
