/*
 * Measures, on the main thread every 500 ms, what fraction of one view is on screen (via
 * AMoAdUtils.calcInViewRate) and passes that rate to each registered listener. Each view gets at
 * most one monitor, held in a WeakHashMap keyed by the view, and the monitor keeps the view only
 * through a WeakReference, so neither keeps the view alive. Polling starts when the first listener
 * is added. It stops when the last one is removed or when the view has been collected.
 */
package com.amoad;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.amoad.common.ListenerPool;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

final class AMoAdInViewRateMonitor {

    //////////////////////////////////////////////////////////////////////
    //
    // constant
    //
    //////////////////////////////////////////////////////////////////////

    public static final double VIMP_PIXEL_REQUIREMENTS = 0.5; // 50%
    /**
     * Converting milliseconds to milliseconds leaves 500 unchanged; this is both the delay before
     * the first poll and the gap between polls.
     */
    public static final long MONITORING_INTERVAL = TimeUnit.MILLISECONDS.toMillis(500);
    public static final long VIMP_TIME_REQUIREMENTS = TimeUnit.SECONDS.toMillis(1);

    //////////////////////////////////////////////////////////////////////
    //
    // static variable
    //
    //////////////////////////////////////////////////////////////////////

    private static Map<View, AMoAdInViewRateMonitor> sMonitorsForView = new WeakHashMap<>();

    //////////////////////////////////////////////////////////////////////
    //
    // instance variable
    //
    //////////////////////////////////////////////////////////////////////
    private WeakReference<View> mTargetView;
    private ListenerPool<Listener> mListeners;
    /**
     * Non-null only while a polling loop is active; the running task checks it before reposting
     * itself, so setting it to null ends the loop.
     */
    private Handler mHandler;

    //////////////////////////////////////////////////////////////////////
    //
    // インターフェース
    //
    //////////////////////////////////////////////////////////////////////
    public interface Listener {
        void didUpdateInViewRate(float percentage);
    }

    //////////////////////////////////////////////////////////////////////
    //
    // 静的メソッド
    //
    //////////////////////////////////////////////////////////////////////
    public static AMoAdInViewRateMonitor sharedInstanceForView(View view) {
        // A view without a monitor gets a new one, so every later call for the same view returns
        // that instance and all its listeners share one polling loop.
        AMoAdInViewRateMonitor monitor = sMonitorsForView.get(view);
        if(monitor == null) {
            monitor = new AMoAdInViewRateMonitor(view);
            sMonitorsForView.put(view, monitor);
        }
        return monitor;
    }

    //////////////////////////////////////////////////////////////////////
    //
    // コンストラクター
    //
    //////////////////////////////////////////////////////////////////////
    private AMoAdInViewRateMonitor(View view) {
        this.mTargetView = new WeakReference<View>(view);
        this.mListeners = new ListenerPool<Listener>();
    }

    //////////////////////////////////////////////////////////////////////
    //
    // インスタンスメソッド
    //
    //////////////////////////////////////////////////////////////////////
    public void addListener(@NonNull Listener listener) {
        // Polling starts only when the pool accepts the listener and it is now the sole one; later
        // listeners join the loop already running.
        if(this.mListeners.add(listener)) {
            if(this.mListeners.size() == 1) {
                startMonitoring();
            }
        }
    }

    public void removeListener(@NonNull Listener listener) {
        // Mirror of addListener: the loop stops only when a removal succeeds and leaves the pool
        // empty.
        if(this.mListeners.remove(listener)) {
            if(this.mListeners.size() == 0) {
                stopMonitoring();
            }
        }
    }

    private void startMonitoring() {
        // Any earlier loop is cancelled first, so two tasks never poll the same view at once.
        stopMonitoring();
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View target = mTargetView.get();
                // The view is held weakly; once it is collected the loop ends itself, although the
                // listeners stay registered.
                if(target == null) {
                    stopMonitoring();
                    return;
                }

                final float rate = AMoAdUtils.calcInViewRate(target);
                mListeners.enumerateWithHandler(new ListenerPool.Handler<Listener>() {
                    @Override
                    public void handle(Listener listener) {
                        listener.didUpdateInViewRate(rate);
                    }
                });

                // If a listener callback emptied the pool and stopMonitoring ran, mHandler is now
                // null and the task is not reposted.
                if(mHandler != null) {
                    mHandler.postDelayed(this, MONITORING_INTERVAL);
                }
            }
        }, MONITORING_INTERVAL);
    }

    private void stopMonitoring() {
        if(this.mHandler != null) {
            // Passing null removes every pending runnable and message on this handler, which here
            // is the queued poll.
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
    }
}
