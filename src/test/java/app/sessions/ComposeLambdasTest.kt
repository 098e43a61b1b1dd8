/*
 * Composes a Box whose semantics come from ContentDescriptionSemantics with kind 0, next to a
 * PainterImage, inside a ComposeView in a Robolectric activity. After idling the main looper so
 * that composition runs, it walks the unmerged semantics tree and collects each node's content
 * description and role. It also checks that kind 1 appends its input to the captured text.
 */
package app.sessions

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith (RobolectricTestRunner::class)
class ComposeLambdasTest {

    @Suppress ("UNCHECKED_CAST")
    @Test
    fun semanticsAndImageLambdas() {
        // setup() takes the activity to resumed, so the view gets attached and composed.
        val activity = Robolectric.buildActivity (ComponentActivity::class.java).setup ().get ()
        val view = ComposeView (activity)
        val image = PainterImage (Modifier.size (4.dp), ColorPainter (Color.Red), "picture", Alignment.Center, ContentScale.Fit, 1f, null, 0)
        view.setContent {
            Box (Modifier.size (8.dp).semantics (properties = ContentDescriptionSemantics ("box", 0) as SemanticsPropertyReceiver.() -> Unit))
            // The image is invoked with the composer in scope, so it joins the same composition as
            // the Box.
            image (currentComposer, 0)
        }
        activity.setContentView (view)
        // Pending composition and layout run on the main looper and must finish before the tree is
        // read.
        shadowOf (Looper.getMainLooper ()).idle ()

        val nodes = ArrayList<SemanticsNode> ()
        fun walk (node : SemanticsNode) { nodes.add (node); node.children.forEach (::walk) }
        // The first child is the compose root that owns the semantics. Reading the unmerged tree
        // keeps each node's own properties separate from its parent's.
        walk ((view.getChildAt (0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        val described = nodes.mapNotNull { node ->
            node.config.getOrNull (SemanticsProperties.ContentDescription)?.let { it to node.config.getOrNull (SemanticsProperties.Role) } }
        // The Box must carry Role.Image as well as "box", so kind 0 is expected to set both.
        assertEquals (listOf (listOf ("box") to Role.Image, listOf ("picture") to Role.Image), described)
        // Kind 1 appends the input to the captured text, so "box" and "!" give "box!".
        assertEquals ("box!", ContentDescriptionSemantics ("box", 1) ("!"))
    }
}
