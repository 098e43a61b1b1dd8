/*
 * Acts as a one-argument callback chosen by kind: kind 0 writes semantics onto a receiver and
 * returns Unit, and any other kind returns the label followed by the string argument.
 */
package app.sessions

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

class ContentDescriptionSemantics(
    val label: String,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            // Kind 0 sets this label as the content description and the Image role.
            0 -> {
                // Throws ClassCastException unless the argument is a semantics receiver.
                val semanticsPropertyReceiver = p0 as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = this.label
                semanticsPropertyReceiver.role = Role.Image
                Unit
            }
            else -> this.label + (p0 as String)
        }
}
