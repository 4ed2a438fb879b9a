/*
 * Keeps weak references to registered ck objects. A background Timer, ticking every 200 ms by
 * default, drops the collected ones and hands the survivors to a task posted on the main thread. A
 * timer is created only when a view is added while none is running, and it cancels itself on the
 * first tick that finds no live views. lock guards both the reference list and the timer field,
 * which are shared between callers and the timer thread.
 */
package com.elvovia.ad;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class AdViewUpdateTimer {

    private final Object lock;
    private final Handler handler;
    /**
     * Its list a holds the weak references and is replaced with a pruned list on every tick.
     */
    private final com.elvovia.ad.internal.util.g<ck> adViews;
    private final long intervalMillis;

    @Nullable
    private Timer timer;

    public AdViewUpdateTimer() {
        // Default tick period is 200 ms.
        this(200L);
    }

    @VisibleForTesting
    private AdViewUpdateTimer(long interval) {
        this.lock = new Object();
        this.handler = new Handler(Looper.getMainLooper());
        this.adViews = new com.elvovia.ad.internal.util.g<>();
        this.timer = null;
        this.intervalMillis = interval;
    }

    public void addAdView(ck adView) {
        synchronized (this.lock) {
            this.adViews.a.add(new WeakReference(adView));
            // At most one timer runs at a time; its first tick comes one interval after
            // scheduling.
            if (this.timer == null) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public final void run() {
                        ArrayList liveRefs;
                        ArrayList liveViews;
                        synchronized (lock) {
                            com.elvovia.ad.internal.util.g holder = adViews;
                            liveRefs = new ArrayList<>();
                            liveViews = new ArrayList<>();
                            for (Iterator iterator = holder.a.iterator(); iterator.hasNext();) {
                                WeakReference reference = (WeakReference) iterator.next();
                                Object view = reference.get();
                                if (view != null) {
                                    liveRefs.add(reference);
                                    liveViews.add(view);
                                }
                            }
                            // Swapping in only the live references keeps collected entries from
                            // piling up.
                            holder.a = liveRefs;
                            // Once no view is alive the timer ends; a later addAdView finds timer
                            // null and schedules a fresh one.
                            if (timer != null && liveViews.isEmpty()) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                        // Posting happens outside the lock, and the posted task receives a list of
                        // strong references, so the views it gets cannot be collected before it
                        // runs.
                        if (!liveViews.isEmpty()) {
                            handler.post(new AdViewUpdateTimer$2(AdViewUpdateTimer.this, liveViews));
                        }
                    }
                }, this.intervalMillis, this.intervalMillis);
            }
        }
    }
}
