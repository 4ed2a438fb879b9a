/*
 * A lock-free linked list node that carries a fixed integer index.
 */
package app.compose.lambda;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class IndexedNode extends LockFreeLinkedListNode {
    public final int index;

    public IndexedNode(int index) {
        this.index = index;
    }
}
