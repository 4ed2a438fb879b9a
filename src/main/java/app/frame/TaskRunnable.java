/*
 * Runnable that does one of eleven jobs, chosen by an int kind, on a single untyped target. Each
 * case casts the target to the type it needs, so the kind and the target's type must agree or run
 * throws ClassCastException. The jobs cover coroutine frame posting, completing callbacks, binding
 * a remote service, launching or failing a service flow, running work at low priority, draining a
 * reference queue, and handing deferred work to the main thread.
 */
package app.frame;

import request.SignalRequest;

import app.compose.lambda.MainThreadTask;

import tasks.TaskCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.digitalturbine.ignite.authenticator.events.a_2;
import com.digitalturbine.ignite.authenticator.events.c;
import com.digitalturbine.ignite.authenticator.events.d;
import com.fyber.inneractive.sdk.ignite.k_2;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.android.HandlerDispatcherKt;

import support.ConnectionTask;
import support.FlowParams;
import support.Result;
import support.Results;
import support.ServiceClient;

import engine.ActiveResources;
import engine.ResourceWeakReference;

import ignite.IgniteServiceConnection;

import loader.DeferredTask;

import loading.LoadCallback;

import logging.IgniteLog;

import prefetch.PrefetchCallback;

import refresh.RefreshTask;

import app.ads.util.AdUtils;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HandlerDispatcherKt.updateChoreographerAndPostFrameCallback((CancellableContinuationImpl) this.target);
                return;
            case 1:
                ((LoadCallback) this.target).complete(null);
                return;
            case 2:
                ((PrefetchCallback) this.target).complete(null);
                return;
            case 3:
                ((TaskCallback) this.target).complete(null);
                return;
            case 4:
                ((RefreshTask) this.target).action.execute();
                return;
            case 5: {
                Object lock = ((IgniteServiceConnection) this.target).lock;
                // The service bind runs while holding the connection's lock.
                synchronized (lock) {
                    Intent intent = new Intent();
                    intent.setClassName(((IgniteServiceConnection) this.target).packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");
                    IgniteServiceConnection connection = (IgniteServiceConnection) this.target;
                    Context context = connection.context;
                    if (context != null) {
                        try {
                            // The flag value 1 is Context.BIND_AUTO_CREATE; a null context skips
                            // the bind without any report.
                            context.bindService(intent, connection, 1);
                        } catch (Throwable error) {
                            Object[] args = new Object[1];
                            args[0] = error;
                            k_2 logger = IgniteLog.INSTANCE.logger;
                            if (logger != null) {
                                logger.e("Failed to bind IgniteRemoteService", args);
                            }
                            // Every bind failure is logged when a logger exists, but an error
                            // event is sent only when the message is null or lacks the "Too many
                            // bind requests" text.
                            if (error.getMessage() == null || !error.getMessage().contains("Too many bind requests")) {
                                a_2.b(d.ONE_DT_GENERAL_ERROR, AdUtils.buildErrorParams(error, c.IGNITE_SERVICE_UNAVAILABLE));
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                SignalRequest request = (SignalRequest) this.target;
                // The client comes from the parent request's payload, and the flow parameters from
                // this request's own payload.
                ServiceClient client = (ServiceClient) ((SignalRequest) request.parent).payload;
                FlowParams params = (FlowParams) request.payload;
                client.launch((Activity) request.host, params);
                return;
            }
            case 7: {
                ConnectionTask connectionTask = (ConnectionTask) this.target;
                ServiceClient client = connectionTask.client;
                // Resets the client state to 0, logs the event with the ERROR result, then
                // delivers that same result to the task.
                client.setState(0);
                Result result = Results.ERROR;
                client.logEvent(24, 6, result);
                connectionTask.deliverResult(result);
                return;
            }
            case 8:
                // background thread priority
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            case 9: {
                ActiveResources activeResources = (ActiveResources) this.target;
                // Blocks on the reference queue and cleans up each collected reference until
                // isShutdown becomes true.
                while (!activeResources.isShutdown) {
                    try {
                        activeResources.cleanupReference((ResourceWeakReference) activeResources.referenceQueue.remove());
                    } catch (InterruptedException interrupted) {
                        // Restores the interrupt flag that catching the exception cleared; the
                        // loop then checks isShutdown again.
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            }
            default: {
                DeferredTask deferredTask = (DeferredTask) this.target;
                // The context is read from a weak reference, so it can be null if it has been
                // collected, and it is passed on as is.
                Context context = (Context) deferredTask.contextRef.get();
                if (deferredTask.callback != null) {
                    // Work is posted to the main looper only when a callback is set; otherwise
                    // this kind does nothing.
                    new Handler(Looper.getMainLooper()).post(new MainThreadTask(20, this, context));
                }
                return;
            }
        }
    }
}
