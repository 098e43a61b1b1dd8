/*
 * Holds the arguments of one Images.image call and replays them when it is invoked with a
 * composer; the Int passed to invoke is ignored.
 */
package app.sessions

class PainterImage(
    val modifier: androidx.compose.ui.Modifier,
    val painter: androidx.compose.ui.graphics.painter.Painter,
    val contentDescription: String?,
    val alignment: androidx.compose.ui.Alignment,
    val contentScale: androidx.compose.ui.layout.ContentScale,
    val alpha: Float,
    val colorFilter: androidx.compose.ui.graphics.ColorFilter?,
    val changedFlags: Int,
) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, n: Int) {
        // The lowest bit is always set, so stored flags of 4 are passed on as 5.
        Images.image(this.modifier, this.painter, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.colorFilter, composer, this.changedFlags or 1)
    }
}
