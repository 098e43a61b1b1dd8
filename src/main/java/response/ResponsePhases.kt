/*
 * Holds one shared Phase named Parse, built with Phase.PIPELINE.
 */
package response

import app.core.Phase

object ResponsePhases {
    @JvmField val parse = Phase ("Parse", Phase.PIPELINE)
}
