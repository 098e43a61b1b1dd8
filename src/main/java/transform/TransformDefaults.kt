/*
 * Holds one shared logger, looked up once by its fixed name.
 */
package transform

import java.util.logging.Logger

object TransformDefaults {
    @JvmField val logger : Logger = Logger.getLogger ("io.ktor.client.plugins.defaultTransformers")
}
