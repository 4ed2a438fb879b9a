/*
 * Names each executor thread "glide-active-resources" and wraps its runnable in a TaskRunnable
 * with argument 8.
 */
package engine.cache;

import app.frame.TaskRunnable;

import java.util.concurrent.ThreadFactory;

public final class ActiveResourcesThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(new TaskRunnable(runnable, 8), "glide-active-resources");
    }
}
