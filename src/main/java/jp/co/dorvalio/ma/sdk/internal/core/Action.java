/*
 * Performs one HTTP ad request when run and reports the outcome to an AdsRequestClient.Observer,
 * posting each observer call to the main thread through the Dispatcher. run fetches the body
 * through HttpEngine. A null response, which is what an IOException becomes, is retried with
 * exponential backoff by handing this same Action back to the dispatcher, up to MAX_RETRY_COUNT
 * times, and is then reported as a network error. A successful response produces onNext followed
 * by onCompleted; an unsuccessful one produces onError only. Factory lets callers choose which
 * Action implementation is created for a request.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Future;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdError;

class Action<T> implements Runnable {

    private static final String TAG = Action.class.getSimpleName();

    private static final int BASE_WAIT_MILL_SECONDS = 1000;
    static final int MAX_RETRY_COUNT = 3;

    protected final AdsRequestClient client;
    protected final Dispatcher dispatcher;
    protected final AdsRequestClient.Observer<T> observer;
    protected final Request origRequest;

    /**
     * Counts failed attempts by this instance. Because the dispatcher reruns the same object, the
     * count carries over between retries and drives both shouldRetry and the backoff delay.
     */
    int exceptionCount = 0;

    HttpEngine engine;
    Future<?> future;

    Action(@NonNull AdsRequestClient client, @NonNull Dispatcher dispatcher, @NonNull Request request,
           @NonNull AdsRequestClient.Observer<T> observer) {
        this.client = client;
        this.dispatcher = dispatcher;
        this.origRequest = request;
        this.observer = observer;
        this.engine = new HttpEngine(client.getCookieStore());
    }

    @Override
    public void run() {
        Response<T> response = getBody(origRequest);
        if (response == null) {
            if (shouldRetry()) {
                dispatcher.sendRequestRetry(this, waitMillisForRetry());
            } else {
                sendError(DACMASDKAdError.AdErrorType.LOAD, DACMASDKAdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR);
            }

            // Incremented after the retry is scheduled, so the first retry waits 1000 ms (2^0),
            // the second 2000 ms and the third 4000 ms. On the fourth failure exceptionCount is 3,
            // shouldRetry is false, and the error is sent instead.
            exceptionCount++;
        } else {
            if (response.isSuccess()) {
                sendSuccess(response.getResult());
                sendComplete();
            } else {
                // A response that arrives but is not a success is not retried; it is reported with
                // the same network error code as an exhausted retry.
                sendError(DACMASDKAdError.AdErrorType.LOAD, DACMASDKAdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR);
            }
        }
    }

    protected <V> Response<V> getBody(Request context) {
        return getBody(context, null);
    }

    protected <V> Response<V> getBody(Request context, Parser<V, InputStream> parser) {
        // If the request is not prepared yet, waits briefly for it, then makes the call whether or
        // not it has become prepared.
        if (!context.isPrepared()) {
            requestWaitMills(context, 300);
        }

        try {
            return engine.call(context, parser);
        } catch (IOException exception) {
            // The exception is only logged. The null return below is what run treats as a
            // retryable failure.
            Logger.d(TAG, exception);
        }

        return null;
    }

    /**
     * The loop runs while waitMills >= 0, so with 300 it can sleep seven times (at 300, 250, … 0),
     * about 350 ms in all. It stops early as soon as the request is prepared or the sleep is
     * interrupted.
     */
    private void requestWaitMills(Request context, int millis) {
        int waitMills = millis;
        while (waitMills >= 0) {
            if (context.isPrepared()) {
                break;
            } else {
                try {
                    Thread.sleep(50);
                    waitMills -= 50;
                } catch (InterruptedException exception) {
                    break;
                }
            }
        }
    }

    private boolean shouldRetry() {
        return exceptionCount < MAX_RETRY_COUNT;
    }

    private long waitMillisForRetry() {
        return (long) (BASE_WAIT_MILL_SECONDS * Math.pow(2, exceptionCount));
    }

    void sendSuccess(final T result) {
        // Observer calls are posted to the main thread, so an observer does not run on the thread
        // that performs the request.
        dispatcher.performRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                observer.onNext(result);
            }
        });
    }

    void sendComplete() {
        dispatcher.performRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                observer.onCompleted();
            }
        });
    }

    void sendError(final DACMASDKAdError adError) {
        dispatcher.performRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                observer.onError(adError);
            }
        });
    }

    void sendError(final DACMASDKAdError.AdErrorType adError, final DACMASDKAdError.AdErrorCode errorCode) {
        sendError(new DACMASDKAdError(adError, errorCode));
    }

    /**
     * Uses cancel(false), so an attempt already running is not interrupted. future is not assigned
     * in this class; while it is null, cancel does nothing.
     */
    public void cancel() {
        if (future != null && !future.isCancelled()) {
            future.cancel(false);
        }
    }

    interface Factory<T> {

        Action<T> create(AdsRequestClient client, Dispatcher dispatcher, Request request,
                         AdsRequestClient.Observer<T> observer);
    }
}
