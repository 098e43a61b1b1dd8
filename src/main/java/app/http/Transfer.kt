/*
 * Holders for a transfer's job, a release callback and an I/O failure flag.
 */
package app.http

import kotlinx.coroutines.Job

class TransferHolder (@JvmField val job : Job)

fun interface Releasable {
    fun release ()
}

class IoFailureFlag {
    @JvmField var ioFailed = false
}
