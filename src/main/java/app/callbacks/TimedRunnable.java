/*
 * Defers a static call that takes a target and a long, chosen by the mode given at construction.
 * run passes the stored timestamp through unchanged, so its unit is whatever the chosen method
 * expects.
 */
package app.callbacks;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import com.ogury.ad.internal.w9;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

public final class TimedRunnable implements Runnable {
    public final int mode;
    public final Object target;
    /**
     * Kept as given. No branch adjusts or checks it before the call.
     */
    public final long timestamp;

    public TimedRunnable(Object target, long timestamp, int mode) {
        this.mode = mode;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                w9.a((w9)this.target, this.timestamp);
                break;
            }
            case 1: {
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher)this.target, this.timestamp);
                break;
            }
            case 2: {
                PreloadMediaSource.c((PreloadMediaSource)this.target, this.timestamp);
                break;
            }
            case 3: {
                // Mode 3 uses the exoplayer2 EventDispatcher, a different type from the media3 one
                // in mode 1. A target built for one of these modes fails the cast in the other.
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.a((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher)this.target, this.timestamp);
                break;
            }
            default: {
                // Mode 4 and every other unlisted value call MRAIDPresenter.b with the stored
                // timestamp.
                MRAIDPresenter.b((MRAIDPresenter)this.target, this.timestamp);
            }
        }
    }
}
