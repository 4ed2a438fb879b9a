/*
 * Bundles a w0_2 and a WeakReference so a later run() can pass both unchanged to one of two static
 * u0_2 methods.
 */
package app.dispatch2;

import com.inmobi.media.u0_2;
import com.inmobi.media.w0_2;

import java.lang.ref.WeakReference;

// Passes the captured w0_2 and WeakReference to a u0_2 method.
public final class ReferenceDispatchRunnable implements Runnable {

    /** 0 = u0_2.b */
    /** any other = u0_2.a */
    public final int kind;

    public final w0_2 target;

    /**
     * The referent is held only weakly, so this queued runnable does not keep it alive; u0_2 gets
     * the reference itself and may find it already cleared.
     */
    public final WeakReference reference;

    public ReferenceDispatchRunnable(w0_2 target, WeakReference reference, int kind) {
        this.kind = kind;
        this.target = target;
        this.reference = reference;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                u0_2.b(target, reference);
                break;
            default:
                u0_2.a(target, reference);
                break;
        }
    }
}
