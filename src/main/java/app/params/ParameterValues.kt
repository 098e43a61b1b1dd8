/*
 * Wraps a name-to-value map as HttpParameters that also implements Parameters, printing
 * "Parameters " followed by the result of pairs().
 */
package app.params

class ParameterValues (values : Map<String, Any?>) :
    HttpParameters(values), Parameters {

// -------------------------------------------------------------------------------------------------------------------
//  Object
// -------------------------------------------------------------------------------------------------------------------

    override fun toString () = "Parameters ${ pairs () }"
}
