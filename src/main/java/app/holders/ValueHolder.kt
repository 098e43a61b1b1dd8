/*
 * A named value node; next links holders into a singly linked chain.
 */
package app.holders

class ValueHolder (@JvmField val name : String?) {
    @JvmField var value : Any? = null
    @JvmField var next : ValueHolder? = null
}
