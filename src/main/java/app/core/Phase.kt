/*
 * Holds a nullable label and a fixed integer kind, and the kind decides how toString prints the
 * label. Several constructors accept an extra number that is not stored. The copy constructor
 * keeps the source's label but always sets the kind to MANDATORY. appendJoined uses the label as
 * the separator between the string forms of a collection's elements.
 */
package app.core

import java.io.IOException
import java.util.Objects

class Phase {
// -------------------------------------------------------------------------------------------------------------------
//  Values
// -------------------------------------------------------------------------------------------------------------------

    @JvmField
    var label : String? = null

    @JvmField
    val kind : Int

// region Construction
// ===================================================================================================================

    constructor (name : String, kind : Int) {

        this.kind = kind
        this.label = name
    }

    /**
     * The label stays null here.
     */
    constructor (kind : Int) {

        this.kind = kind
    }

    /**
     * extra is accepted but not stored. The same holds for the named constructor below.
     */
    constructor (kind : Int, extra : Int) {

        this.kind = kind
    }

    constructor (name : String, kind : Int, extra : Int) {

        this.kind = kind
        this.label = name
    }

    /**
     * The source's kind is not copied, and the result is MANDATORY whatever the source was.
     */
    constructor (source : Phase) {

        kind = MANDATORY
        label = source.label
    }

// endregion
// -------------------------------------------------------------------------------------------------------------------
//  Companion
// -------------------------------------------------------------------------------------------------------------------

    companion object {

        const val MANDATORY = 5

        const val PIPELINE = 10
        const val SYMBOL = 11
    }

// -------------------------------------------------------------------------------------------------------------------
//  Accessors
// -------------------------------------------------------------------------------------------------------------------

    fun text () : String? {

        // Both branches give the label, so the result is the same for every kind.
        return when (kind) {
            1 -> label
            else -> label
        }
    }

    fun appendJoined (builder : StringBuilder, values : java.util.AbstractCollection<*>) {

        try {
            val iterator = values.iterator ()
            // An empty collection appends nothing. For values a, b, c and the label ", ", the
            // builder gets "a, b, c". A null label appends "null" between elements.
            if (iterator.hasNext ()) {

                // A null element throws a NullPointerException, which can leave the builder partly
                // filled.
                val first : Any = Objects.requireNonNull (iterator.next ())
                if (first is CharSequence) builder.append (first) else builder.append (first.toString ())

                while (iterator.hasNext ()) {

                    // The label separates the joined values.
                    builder.append (label)

                    val value : Any = Objects.requireNonNull (iterator.next ())
                    if (value is CharSequence) builder.append (value) else builder.append (value.toString ())
                }
            }
        } catch (e : IOException) { throw AssertionError (e) }
    }

// -------------------------------------------------------------------------------------------------------------------
//  Object
// -------------------------------------------------------------------------------------------------------------------

    override fun toString () : String {

        return when (kind) {
            // PIPELINE and SYMBOL print the label; other kinds use the default Object form.
            PIPELINE -> "Phase('$label')"
            // For example, CLOSED prints as "<CLOSED>". A null label prints as "<null>".
            SYMBOL -> "<$label>"
            else -> super.toString ()
        }
    }
}
