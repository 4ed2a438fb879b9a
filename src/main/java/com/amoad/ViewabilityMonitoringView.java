/*
 * A 1×1 non-clickable view that, while attached, subscribes to the in-view-rate monitor of its
 * parent view and counts consecutive polls where the parent's visible fraction reaches the
 * required ratio. When that streak covers the required duration, it posts onCompleted and
 * unsubscribes. Each detach from the window posts onAborted and unsubscribes. Both listener
 * callbacks go through post, so they run later on the view's message queue rather than inside the
 * monitor's poll.
 */
package com.amoad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A wrapper class of {@link AMoAdInViewRateMonitor} for pixel based viewability monitoring
 */
public class ViewabilityMonitoringView extends View implements AMoAdInViewRateMonitor.Listener {
    public static final String TAG = "ViewabilityMonitoringView";

    public interface Listener {
        void onCompleted(ViewabilityMonitoringView monitoringView);
        void onAborted(ViewabilityMonitoringView monitoringView);
    }

    /**
     * Consecutive qualifying polls; reset to 0 by any poll below the ratio and on each attach.
     */
    private int mInViewCount;
    private final double mRequiredViewableRatio;
    private final long mRequiredDurationMillis;
    private AMoAdInViewRateMonitor mInViewRateMonitor;
    private final Listener mListener;



    ViewabilityMonitoringView(Context context, double requiredViewableRatio, long requiredDurationMillis, Listener listener) {
        super(context);
        mRequiredViewableRatio = requiredViewableRatio;
        mRequiredDurationMillis = requiredDurationMillis;
        mListener = listener;

        setClickable(false);
        setLayoutParams(new ViewGroup.LayoutParams(1, 1));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTracking();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Posted on every detach, including one that follows a completion that already fired.
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onAborted(ViewabilityMonitoringView.this);
            }
        });
        stopTracking();
    }

    private void startTracking() {
        mInViewCount = 0;
        // A parent that is not a View is never measured; no monitor is joined, so onCompleted
        // cannot fire for this attachment.
        if (getParent() instanceof View) {
            mInViewRateMonitor = AMoAdInViewRateMonitor.sharedInstanceForView((View) getParent());
            mInViewRateMonitor.addListener(this);
        }
    }

    private void stopTracking() {
        // The field is cleared before removal, so a repeated stopTracking finds null and does
        // nothing.
        AMoAdInViewRateMonitor mInViewRateMonitor = this.mInViewRateMonitor;
        this.mInViewRateMonitor = null;
        if (mInViewRateMonitor != null) {
            mInViewRateMonitor.removeListener(this);
        }
    }

    @Override
    public void didUpdateInViewRate(final float percentage) {
        if (percentage < mRequiredViewableRatio) {
            mInViewCount = 0;
        } else {
            // n is the count before this poll. With the 500 ms interval and a required 1000 ms,
            // consecutive qualifying polls give n = 0, 1, 2, and the third gives 2 × 500 = 1000 ≥
            // 1000, which completes.
            int n = mInViewCount++;
            if (n * AMoAdInViewRateMonitor.MONITORING_INTERVAL >= mRequiredDurationMillis) {
                // Viewable long enough
                post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onCompleted(ViewabilityMonitoringView.this);
                    }
                });
                // Unsubscribing here means completion is posted at most once per attachment.
                stopTracking();
            }
        }
    }
}
