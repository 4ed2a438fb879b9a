/*
 * Shared background pool and main-thread handler, created once at class load.
 */
package task.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AppExecutors {

    public static final ThreadPoolExecutor backgroundExecutor;
    public static final Handler mainHandler;

    static {
        // One core thread takes the first task, up to five more wait in the queue, a second thread
        // starts only once the queue is full, and anything beyond that is dropped; idle threads,
        // the core one included, exit after 30 seconds.
        WorkerThreadFactory threadFactory = new WorkerThreadFactory();
        IgnoreRejectionHandler rejectionHandler = new IgnoreRejectionHandler();
        LinkedBlockingQueue queue = new LinkedBlockingQueue(5);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 2, 30L, TimeUnit.SECONDS,
                queue, threadFactory, rejectionHandler);
        executor.allowCoreThreadTimeOut(true);
        backgroundExecutor = executor;

        mainHandler = new Handler(Looper.getMainLooper());
    }
}
