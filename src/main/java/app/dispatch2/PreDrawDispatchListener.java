package app.dispatch2;

import android.view.ViewTreeObserver;

import com.inmobi.media.S2_2;
import com.vungle.ads.internal.t;

/**
 * OnPreDrawListener implementation that forwards onPreDraw() to a boolean
 * helper on a captured SDK instance.
 *
 * <p>Targets (kind):
 * <ul>
 *   <li>0 - {@link S2_2#a(S2_2)}</li>
 *   <li>any other - {@link t#a(t)}</li>
 * </ul>
 */
public final class PreDrawDispatchListener implements ViewTreeObserver.OnPreDrawListener {

    /** Selects the helper, see class-level doc for mapping. */
    public final int kind;

    /** Captured target instance. */
    public final Object target;

    /**
     * The target is untyped. It must be an S2_2 for kind 0 and a t otherwise, or onPreDraw throws
     * ClassCastException.
     */
    public PreDrawDispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        // The helper's result is returned as is. False cancels the current drawing pass, so the
        // frame draws only on true.
        switch (kind) {
            case 0:
                return S2_2.a((S2_2) target);
            default:
                return t.a((t) target);
        }
    }
}
