/*
 * Formats a class name and a linked chain of value holders; head is a valueless sentinel that tail
 * starts at.
 */
package app.strings

import app.holders.ValueHolder

/** Prints "Name{a, b=c}" from the holders linked after its head. */
class ToStringHelper (private val className : String) {

    private val head = ValueHolder (null)
    @JvmField var tail = head

    override fun toString () : String {
        val builder = StringBuilder (className).append ('{')
        var holder = head.next
        while (holder != null) {
            // Comparing by identity with the first real holder keeps the comma off it.
            if (holder !== head.next) builder.append (", ")
            holder.name?.let { builder.append (it).append ('=') }
            builder.append (holder.value)
            holder = holder.next
        }
        return builder.append ('}').toString ()
    }
}
