/*
 * Relays scroll-change callbacks from a ViewTreeObserver to one of two static methods, choosing by
 * mode and casting the stored target to that method's type.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import com.facebook.login.widget.ToolTipPopup;
import com.ogury.ad.internal.q0_2;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int mode;
    public final Object target;

    public ScrollChangedListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {
        switch (this.mode) {
            case 0: {
                q0_2.a((q0_2)this.target);
                break;
            }
            // Every mode except 0 reaches ToolTipPopup.c, so target must be a ToolTipPopup, or the
            // cast throws on the first scroll change.
            default: {
                ToolTipPopup.c((ToolTipPopup)this.target);
                break;
            }
        }
    }
}
