/*
 * Choreographer frame callback that routes each frame time to one of three handlers, picked by the
 * kind set at construction. The stored target is cast to the type that handler needs, so the kind
 * and the target type must match.
 */
package app.frame;

import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;
import androidx.test.espresso.Espresso;

import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final int kind;
    public final Object target;

    public FrameCallbackTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Kind 0 expects a CancellableContinuation, kind 1 a Runnable, and any other kind a
        // CountDownLatch; a mismatch fails with ClassCastException at frame time.
        switch (this.kind) {
            case 0:
                HandlerDispatcherKt.a(frameTimeNanos, (CancellableContinuation) this.target);
                return;
            case 1:
                TextInputServiceAndroid_androidKt.a(frameTimeNanos, (Runnable) this.target);
                return;
            default:
                // The latch comes first and the frame time second here, the reverse of the other
                // two calls.
                Espresso.b((CountDownLatch) this.target, frameTimeNanos);
                return;
        }
    }
}
