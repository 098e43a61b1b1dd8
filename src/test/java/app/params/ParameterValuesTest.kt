/*
 * Checks that ParameterValues prints as "Parameters [" followed by each name=values pair in map
 * order, with an empty list shown as [].
 */
package app.params

import org.junit.Assert.assertEquals
import org.junit.Test

class ParameterValuesTest {

    @Test
    fun textListsThePairs() {
        // linkedMapOf keeps insertion order, which keeps the expected text stable.
        val parameters = ParameterValues (linkedMapOf ("a" to listOf ("1", "2"), "b" to emptyList<String> ()))
        assertEquals ("Parameters [a=[1, 2], b=[]]", parameters.toString ())
    }
}
