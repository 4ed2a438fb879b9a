package app.dispatch2;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.view.ViewGroup;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.applovin.impl.f0_2;
import com.applovin.impl.sdk.o;
import com.google.common.util.concurrent.SettableFuture;
import com.inmobi.media.b7;
import com.inmobi.media.k7;

/**
 * Runnable that forwards an int and four captured objects to one of four
 * static helpers, chosen by kind.
 *
 * Targets (kind):
 *   0 — k7.a(k7, int, ViewGroup, ViewGroup, b7)
 *   1 — OfflineLicenseHelper.d(OfflineLicenseHelper, int, byte[], SettableFuture, Format) (media3)
 *   2 — f0_2.a(f0_2, SensorEventListener, Sensor, int, o)
 *   any other — OfflineLicenseHelper.e(OfflineLicenseHelper, int, byte[], SettableFuture, Format) (ExoPlayer 2)
 */
public final class MultiArgDispatchRunnable implements Runnable {

    public final int kind;

    // Receiver passed as the first argument of the target method.
    public final Object first;
    public final int index;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * With this constructor the caller must supply objects whose runtime types match the casts for
     * the chosen kind.
     */
    public MultiArgDispatchRunnable(int index, int kind,
                                    Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.index = index;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // A wrong argument type makes run() throw ClassCastException on the executing thread, not
        // where the runnable was built. A null passes any cast unchanged.
        switch (kind) {
            case 0:
                // a(k7, int, ViewGroup, ViewGroup, b7)
                k7.a(
                        (k7) first,
                        index,
                        (ViewGroup) second,
                        (ViewGroup) third,
                        (b7) fourth
                );
                break;
            case 1:
                // d(OfflineLicenseHelper, int, byte[], SettableFuture, Format)
                OfflineLicenseHelper.d(
                        (OfflineLicenseHelper) first,
                        index,
                        (byte[]) second,
                        (SettableFuture) third,
                        (Format) fourth
                );
                break;
            // Here index is the fourth argument, after the sensor. In the other targets it comes
            // second.
            case 2:
                // a(f0_2, SensorEventListener, Sensor, int, o)
                f0_2.a(
                        (f0_2) first,
                        (SensorEventListener) second,
                        (Sensor) third,
                        index,
                        (o) fourth
                );
                break;
            // This branch uses the ExoPlayer 2 classes. Kind 1 and every other kind need different
            // OfflineLicenseHelper and Format types, although the arguments line up.
            default:
                // e(OfflineLicenseHelper, int, byte[], SettableFuture, Format)
                com.google.android.exoplayer2.drm.OfflineLicenseHelper.e(
                        (com.google.android.exoplayer2.drm.OfflineLicenseHelper) first,
                        index,
                        (byte[]) second,
                        (SettableFuture) third,
                        (com.google.android.exoplayer2.Format) fourth
                );
                break;
        }
    }

    /**
     * This constructor fixes kind at 2 with typed parameters, so the casts in run() cannot fail
     * for runnables built this way.
     */
    public MultiArgDispatchRunnable(f0_2 first, SensorEventListener second, Sensor third, int index, o fourth) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
        this.fourth = fourth;
    }
}
