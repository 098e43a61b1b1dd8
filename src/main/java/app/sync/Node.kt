package app.sync

/** A numbered list node; a removed node is unlinked from its previous one unless it is the last. */
open class Node (@JvmField val id : Long, @JvmField var prev : Node?) : ListNode () {

    @Volatile @JvmField var isRemoved = false

    fun remove () {
        isRemoved = true
        // Nothing is unlinked when next is not a Node, such as a marker.
        val following = nextUpdater.get (this) as? Node ?: return
        val previous = prev ?: return
        // The CAS fails, and this node stays linked, if previous no longer points here.
        if (nextUpdater.compareAndSet (previous, this, following)) following.prev = previous
    }
}
