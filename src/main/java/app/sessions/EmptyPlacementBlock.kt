/*
 * A placement callback whose body is empty, so invoking it positions nothing.
 */
package app.sessions

import androidx.compose.ui.layout.Placeable

object EmptyPlacementBlock : kotlin.jvm.functions.Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {}
}
