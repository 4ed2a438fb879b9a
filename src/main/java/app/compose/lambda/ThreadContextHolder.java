/*
 * Pairs a coroutine context with two arrays of the same length, one of values and one of thread
 * context elements, plus a public count field that other code can update.
 */
package app.compose.lambda;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

public final class ThreadContextHolder {
    final public CoroutineContext context;
    final public  Object[] values;
    final public ThreadContextElement[]  threadElements;

    public int count;

    /**
     * Both arrays get length size, and count starts at 0.
     */
    public ThreadContextHolder(CoroutineContext context, int size) {
        this.context = context;
        values = new Object[size];
        threadElements = new ThreadContextElement[size];
    }

}
