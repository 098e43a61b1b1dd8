package app.http

import kotlinx.coroutines.Job

class TransferHolder (@JvmField val job : Job)

fun interface Releasable {
    fun release ()
}

class AdPreviewHost {
    @JvmField var ioFailed = false
}
