package app.handles

import app.disposables.DisposableEntry

/** Keeps the handles and disposables registered with it, in order. */
class HandleRegistry {
    @JvmField val handles = ArrayList<DefaultDispatcherHandle> ()
    @JvmField val disposables = ArrayList<DisposableEntry> ()

    /**
     * Adds lock the registry, so reads of either list must lock the same object.
     */
    fun register (handle : DefaultDispatcherHandle) { synchronized (this) { handles.add (handle) } }

    fun registerDisposable (entry : DisposableEntry) { synchronized (this) { disposables.add (entry) } }
}
