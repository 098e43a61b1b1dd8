/*
 * Holds shared helpers for the native ad tests. markup writes native JSON whose assets are keyed
 * by id, and bidResponse places it as the adm of a single bid. host makes a view the content of a
 * fresh activity; nodes flattens the view's Compose semantics tree. label, labels and click then
 * read that tree and act on it.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Ad markup written for the tests, and reading a hosted Compose view through its semantics. */
internal object NativeAdFixtures {
    /**
     * Prefix for every tracker and link URL in the markup; tests compare recorded requests and
     * opened links against HOST plus a path.
     */
    const val HOST = "http://127.0.0.1:9"
    /**
     * A VAST document with one linear creative and one media file under HOST, for tests where the
     * video asset must load.
     */
    const val VAST = "<VAST version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear><MediaFiles>" +
        "<MediaFile>$HOST/video.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>"

    /** Title 4 and icon 0 carry their own links; [drop] leaves one asset out. */
    fun markup(links: Boolean = true, rating: String = "4.5", drop: Int? = null, vast: String? = null): String {
        // Asset ids are: 4 title, 0 icon, 1 main image, 5 sponsor, 6 description, 7 rating, 8 call
        // to action, 3 video. The filter removes the id given as drop and keeps the video asset
        // only when vast is passed, so markup() has seven assets. For example, markup(drop = 7)
        // has no rating asset.
        val assets = listOf(
            4 to "\"title\":{\"text\":\"Bubble Pop\"}",
            0 to "\"img\":{\"url\":\"file:///icon.png\"}",
            1 to "\"img\":{\"url\":\"file:///main.png\"}",
            5 to "\"data\":{\"value\":\"Example Studio\"}",
            6 to "\"data\":{\"value\":\"Match three\"}",
            7 to "\"data\":{\"value\":\"$rating\"}",
            8 to "\"data\":{\"value\":\"Install\"}",
            3 to "\"video\":{\"vasttag\":${JSONObject.quote(vast.orEmpty())}}",
        ).filter { (id, _) -> id != drop && (id != 3 || vast != null) }.joinToString(",") { (id, body) ->
            val link = if (links && (id == 0 || id == 4)) ",\"link\":{\"url\":\"$HOST/asset$id\"}" else ""
            "{\"id\":$id,$body$link}"
        }
        // Ad-level landing link with one click tracker, left out entirely when links is false.
        val link = if (links) ",\"link\":{\"url\":\"$HOST/landing\",\"clicktrackers\":[\"$HOST/click\"]}" else ""
        // The impression tracker and the privacy URL are written whatever links is.
        return "{\"native\":{\"assets\":[$assets]$link,\"imptrackers\":[\"$HOST/imp\"],\"privacy\":\"$HOST/privacy\"}}"
    }

    /**
     * JSONObject.quote escapes the markup so that it nests as a JSON string value inside adm.
     */
    fun bidResponse(adm: String) = "{\"seatbid\":[{\"bid\":[{\"adm\":${JSONObject.quote(adm)}}]}]}"

    /**
     * setup() drives the activity through create, start and resume, so it can take content views.
     */
    fun activity(): ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Runs every task queued so far on the paused main looper, including work posted by loads and
     * clicks.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun host(view: View): List<SemanticsNode> {
        // Setting the view as content attaches it, and idling lets its first composition finish
        // before the tree is read.
        activity().setContentView(view)
        idle()
        return nodes(view)
    }

    /**
     * Searches depth first for the first ComposeView, then flattens its unmerged semantics tree
     * with parents before children. If no ComposeView is found, the !! fails the test.
     */
    fun nodes(view: View): List<SemanticsNode> {
        fun find(v: View): ComposeView? = v as? ComposeView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val compose = find(view)!!
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        // The ComposeView's first child implements ViewRootForTest, which exposes the
        // semanticsOwner of the tree.
        return walk((compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Text takes precedence over content description, and several text values are joined with
     * commas.
     */
    fun SemanticsNode.label(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        ?: config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    fun List<SemanticsNode>.labels(): List<String> = mapNotNull { it.label() }

    /** Clicks the nearest clickable node holding [label]; null clicks the whole ad. */
    fun List<SemanticsNode>.click(label: String?) {
        // With a label, the search starts at the first node whose label matches and climbs parents
        // until one has OnClick, so clicking a text clicks its clickable container. With null, it
        // takes the first clickable node in parent-first order.
        var node: SemanticsNode? = if (label == null) first { SemanticsActions.OnClick in it.config } else first { it.label() == label }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        // A label with no match, or a node with no clickable ancestor, fails here through !!.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling afterwards lets work posted by the click finish before the caller asserts.
        idle()
    }
}
