/*
 * Wraps an iterator over either a set or a sequence and passes each element through the source's
 * transformer as it is read. The constructor that ran fixes kind, and kind picks the cast used in
 * next and whether remove is allowed.
 */
package app.collections;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappingIterator implements Iterator, KMappedMarker {
    public final Object source;
    /**
     * Either 0 or 1; next and remove treat any value other than 0 as the sequence case.
     */
    public final int kind;
    public final Iterator iterator;

    /**
     * kind 0 wraps a MappedSet; its elements pass through that set's transformer.
     */
    public MappingIterator(MappedSet source) {
        this.kind = 0;
        this.source = source;
        this.iterator = source.set.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                // The transformer runs on each call, not ahead of time, so mapped values are never
                // stored.
                return ((MappedSet) this.source).transformer.invoke(this.iterator.next());
            default:
                return ((MappedSequence) this.source).transformer.invoke(this.iterator.next());
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                // This deletes the element last taken from the underlying set, before
                // transformation, under that set iterator's own remove rules.
                this.iterator.remove();
                return;
            default:
                // The sequence case always refuses removal.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * kind 1 wraps a MappedSequence and maps through its transformer.
     */
    public MappingIterator(MappedSequence source) {
        this.kind = 1;
        this.source = source;
        this.iterator = source.sequence.iterator();
    }
}
