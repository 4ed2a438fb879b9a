/*
 * Moves work off the caller's thread in two stages. Messages posted to a background
 * HandlerThread's looper are handled one at a time, and each handled message hands its work to a
 * fixed pool of four worker threads. Actions are submitted so that their Future is kept on the
 * action, while plain runnables are only executed. Both kinds can be delayed through the looper's
 * timed messages, which is how retries wait. A main-thread handler supplied by the caller runs UI
 * work.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class Dispatcher {

    /**
     * Message codes read by DispatcherHandler; the values only need to differ from each other.
     */
    private static final int REQUEST_SUBMIT = 0;
    private static final int EXECUTE_RUNNABLE = 3;

    private final int THREAD_COUNT = 4;

    /**
     * Runs submitted actions and runnables on THREAD_COUNT (4) threads; at most four run at once
     * and the rest wait in the pool's queue.
     */
    private final ExecutorService service = Executors.newFixedThreadPool(THREAD_COUNT);

    final DispatcherThread dispatcherThread;

    private final Handler internalHandler;
    private final Handler mainHandler;

    Dispatcher(Handler mainHandler) {
        dispatcherThread = new DispatcherThread();
        dispatcherThread.start();
        // getLooper waits until the started thread has prepared its looper, so the thread must be
        // started on the line above before this handler can be built.
        internalHandler = new DispatcherHandler(dispatcherThread.getLooper(), this);
        this.mainHandler = mainHandler;
    }

    /**
     * requestSubmit を送る。
     */
    void sendRequestSubmit(Action<?> action) {
        internalHandler.sendMessage(internalHandler.obtainMessage(REQUEST_SUBMIT, action));
    }

    /**
     * Runs on the dispatcher thread and stores the pool's Future on the action so later code can
     * reach the running task.
     */
    private void performRequestSubmit(Action<?> action) {
        action.future = service.submit(action);
    }

    /**
     * Re-queues the same REQUEST_SUBMIT message after waitMills milliseconds; for example, 3000
     * resubmits the action to the pool about three seconds later.
     */
    void sendRequestRetry(Action<?> action, long waitMills) {
        internalHandler.sendMessageDelayed(
                internalHandler.obtainMessage(REQUEST_SUBMIT, action),
                waitMills);
    }

    void shutdown() {
        // Quitting the looper discards messages still pending on it, including delayed retries and
        // delayed runnables.
        dispatcherThread.quit();
    }

    void performRunnable(Runnable runnable) {
        performRunnableDelayed(runnable, 0L);
    }

    void performRunnableDelayed(Runnable runnable, long waitMills) {
        internalHandler.sendMessageDelayed(
                internalHandler.obtainMessage(EXECUTE_RUNNABLE, runnable),
                waitMills
        );
    }

    void performRunnableOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Routes each message by its what code; any other code falls through the switch and is
     * ignored.
     */
    private static class DispatcherHandler extends Handler {

        private Dispatcher dispatcher;

        public DispatcherHandler(Looper looper, Dispatcher dispatcher) {
            super(looper);
            this.dispatcher = dispatcher;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUBMIT:
                    dispatcher.performRequestSubmit((Action<?>) msg.obj);
                    break;
                case EXECUTE_RUNNABLE:
                    dispatcher.service.execute((Runnable) msg.obj);
                    break;
            }
        }

    }

    static class DispatcherThread extends HandlerThread {

        public DispatcherThread() {
            super("dispatcher-dac-ma", Process.THREAD_PRIORITY_BACKGROUND);
        }

    }

}
