/*
 * A LockFreeListNode whose removal state is a volatile flag, which isRemoved returns.
 */
package unnamed;

public class ListSegment extends LockFreeListNode {
    public volatile boolean removed;

    public ListSegment(ListSegment prev) {
        super(prev);
    }

    @Override
    public boolean isRemoved() {
        return removed;
    }
}
