/*
 * Forwards back-stack change events to one of two static handlers, picked by the mode given at
 * construction, and passes the stored target cast to that handler's type.
 */
package app.callbacks;

import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceHeaderFragmentCompat;

import com.ogury.ad.internal.y6;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final int mode;
    public final Object target;

    public BackStackListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onBackStackChanged() {
        switch (this.mode) {
            case 0: {
                y6.a((y6)this.target);
                break;
            }
            // Any mode other than 0 lands here, so target must then be a
            // PreferenceHeaderFragmentCompat, or the cast throws when the back stack changes.
            default: {
                PreferenceHeaderFragmentCompat.b((PreferenceHeaderFragmentCompat)this.target);
            }
        }
    }
}
