/*
 * Runs IapTask work on an ExecutorService, either handing the task a result callback or returning
 * a Future. The no-argument constructor uses a single-thread executor, so tasks then run one at a
 * time in the order they were given.
 */
package com.pridalio.android.iap;

import androidx.annotation.NonNull;

import com.pridalio.android.function.BiConsumer;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class IapTaskExecutor {

    private final ExecutorService executor;

    public IapTaskExecutor(@NonNull final ExecutorService executorService) {
        executor = executorService;
    }

    public IapTaskExecutor() {
        this(Executors.newSingleThreadExecutor());
    }

    public <T> void execute(@NonNull final IapTask<T> task, @NonNull final BiConsumer<IapResult, T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The task itself delivers its outcome to the callback, on the executor's thread
                // rather than the caller's.
                task.execute(callback);
            }
        });
    }

    public void shutdown() {
        executor.shutdown();
    }

    public List<Runnable> shutdownNow() {
        // Returns the queued tasks that never started.
        return executor.shutdownNow();
    }

    public <T> Future<T> submit(@NonNull final IapTask<T> task) {
        return executor.submit(task);
    }
}
