package app.dispatch2;

import com.inmobi.media.x7;

import java.lang.ref.WeakReference;

/**
 * Dispatches to one of two x7 static helpers based on kind.
 *
 * Slots:
 *   0 -> x7.b(WeakReference)
 *   any other -> x7.a(WeakReference)
 */
public final class WeakRefDispatchRunnable implements Runnable {

    public final int kind;

    public final WeakReference reference;

    /**
     * Kind comes first here, unlike most constructors in this package where it comes last.
     */
    public WeakRefDispatchRunnable(int kind, WeakReference reference) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                x7.b(reference);
                break;
            default:
                x7.a(reference);
                break;
        }
    }
}
