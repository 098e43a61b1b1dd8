package app.sessions;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;

/** Calls foundation's Image with a composer passed by hand, which only a Java caller can do. */
final class Images {
    /**
     * The order differs from Image's: modifier comes first here but is passed third, after painter
     * and contentDescription.
     */
    static void image(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.painter.Painter painter, String contentDescription, androidx.compose.ui.Alignment alignment, androidx.compose.ui.layout.ContentScale contentScale, float alpha, androidx.compose.ui.graphics.ColorFilter colorFilter, Composer composer, int changed) {
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, 0);
    }
}
