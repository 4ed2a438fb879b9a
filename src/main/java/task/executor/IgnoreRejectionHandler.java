/*
 * Rejection handler with an empty body, so a task the pool refuses is dropped without any
 * exception.
 */
package task.executor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class IgnoreRejectionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
    }
}
