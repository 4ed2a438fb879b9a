/*
 * Wraps a lock-free linked list node to mark it as removed; its string form shows that node inside
 * Removed[...].
 */
package app.compose.lambda;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedMarker {

    public final LockFreeLinkedListNode node;

    public RemovedMarker(LockFreeLinkedListNode lockFreeLinkedListNode) {
        this.node = lockFreeLinkedListNode;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.node + ']';
    }


}
