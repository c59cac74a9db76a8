/*
 * Base node of a lock-free doubly linked list whose next and prev links change only through the
 * two field updaters. A next link holding CLOSED reads as null, so a closed node looks like the
 * tail. Subclasses decide when a node counts as removed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LockFreeListNode {
    // Both fields are looked up by name through the updaters below.
    private volatile Object _next$volatile;

    public static final AtomicReferenceFieldUpdater NEXT_UPDATER;

    private volatile Object _prev$volatile;
    public static final AtomicReferenceFieldUpdater PREV_UPDATER;

    public final void clearPrev() {
        PREV_UPDATER.set(this, null);
    }

    /**
     * Treats an unset link and the CLOSED marker alike, returning null for both.
     */
    public final LockFreeListNode getNext() {
        Object nextVal = NEXT_UPDATER.get(this);
        if (nextVal == ListSymbols.CLOSED) {
            nextVal = null;
        }
        return (LockFreeListNode) nextVal;
    }

    public abstract boolean isRemoved();

    // Links the nearest live previous node to the nearest live next node, retrying while neighbours change.
    public final void unlink() {
        if (getNext() == null) {
            return;
        }
        retry:
        while (true) {
            AtomicReferenceFieldUpdater prevField = PREV_UPDATER;
            LockFreeListNode prevNode = (LockFreeListNode) prevField.get(this);

            // Walks back past removed nodes and may end at null when every earlier node is
            // removed.
            while (prevNode != null && prevNode.isRemoved()) {
                prevNode = (LockFreeListNode) prevField.get(prevNode);
            }

            LockFreeListNode nextNode = getNext();

            while (nextNode.isRemoved()) {
                LockFreeListNode newNext = nextNode.getNext();
                // Stops on the last node even if it is removed, as nothing lies beyond it to link
                // to.
                if (newNext == null) {
                    break;
                }
                nextNode = newNext;
            }
            while (true) {
                Object oldPrev = prevField.get(nextNode);
                // A next node whose prev is already null keeps null, so a cleared back link is
                // never set again.
                LockFreeListNode newPrev = oldPrev == null ? null : prevNode;
                do {
                    if (prevField.compareAndSet(nextNode, oldPrev, newPrev)) {
                        if (prevNode != null) {
                            NEXT_UPDATER.set(prevNode, nextNode);
                        }

                        // If a neighbour was removed during the splice, the links may point at a
                        // dead node, so the whole search restarts from this node.
                        if (nextNode.isRemoved() && nextNode.getNext() != null || prevNode != null && prevNode.isRemoved()) {
                            continue retry;
                        }
                        return;
                    }
                } while (prevField.get(nextNode) == oldPrev);
            }
        }
    }

    public LockFreeListNode(ListSegment prev) {
        PREV_UPDATER.set(this, prev);
    }


    static {
        // These names must match the declared fields exactly, or class initialization fails.
        NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeListNode.class, Object.class, "_next$volatile");
        PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeListNode.class, Object.class, "_prev$volatile");
    }
}
