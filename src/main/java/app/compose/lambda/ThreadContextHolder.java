package app.compose.lambda;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

public final class ThreadContextHolder {
    final public CoroutineContext context;
    final public  Object[] values;
    final public ThreadContextElement[]  threadElements;

    public int count;

    /**
     * Both arrays get length i, and count starts at 0.
     */
    public ThreadContextHolder(CoroutineContext coroutineContext, int i) {
        context = coroutineContext;
        values = new Object[i];
        threadElements = new ThreadContextElement[i];
    }

}
