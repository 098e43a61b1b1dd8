package app.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A link of a lock-free list: next holds the following node, or a marker such as CLOSED. */
open class ListNode {

    /**
     * nextUpdater needs this field to be volatile and named next; renaming it breaks the updater.
     */
    @Volatile @JvmField var next : Any? = null

    companion object {
        @JvmField
        val nextUpdater : AtomicReferenceFieldUpdater<ListNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater (ListNode::class.java, Any::class.java, "next")
    }
}
