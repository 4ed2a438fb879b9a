package app.dispatch2;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.F0_2;
import com.inmobi.media.c7;

/**
 * ValueAnimator.AnimatorUpdateListener implementation. Forwards
 * onAnimationUpdate(ValueAnimator) to an F0_2 static helper together with
 * the captured c7 and view.
 *
 *   kind 0 — F0_2.a(target, view, animator)
 *   any other kind — F0_2.b(target, view, animator)
 */
public final class AnimatorUpdateDispatchListener implements ValueAnimator.AnimatorUpdateListener {

    /** Selects the helper, see class-level doc for mapping. */
    public final int kind;

    public final c7 target;

    /** View passed to the helper. */
    public final View view;

    /**
     * The view is held strongly for as long as an animator keeps this listener registered.
     */
    public AnimatorUpdateDispatchListener(c7 target, View view, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // This runs on every animation frame. The chosen helper is called repeatedly with the same
        // target and view, and with the animator whose value changed.
        switch (kind) {
            case 0:
                F0_2.a(target, view, animation);
                break;
            default:
                F0_2.b(target, view, animation);
                break;
        }
    }
}
