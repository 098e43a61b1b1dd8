/*
 * Wraps the throwable an AbstractFuture stores for a failed or cancelled completion.
 */
package app.futures

class Failure (@JvmField val exception : Throwable)
