/*
 * Holds one shared Phase named Render, built with Phase.PIPELINE.
 */
package request

import app.core.Phase

object RequestPhases {
    @JvmField val render = Phase ("Render", Phase.PIPELINE)
}
