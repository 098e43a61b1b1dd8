package app.sessions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * One class serves two jobs picked by kind; any kind other than 0 prepends the label to a string
 * argument.
 */
class ContentDescriptionSemantics(
    val label: String,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            // Kind 0 sets this label as the content description and passes 5 to the second
            // semantics property.
            0 -> {
                val semanticsPropertyReceiver = p0 as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.SemanticsPropertiesKt.g(semanticsPropertyReceiver, this.label)
                androidx.compose.ui.semantics.SemanticsPropertiesKt.i(semanticsPropertyReceiver, 5)
                Unit
            }
            else -> this.label + (p0 as String)
        }
}
