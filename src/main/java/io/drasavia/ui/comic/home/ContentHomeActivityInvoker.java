/*
 * Wraps an Activity in a no-argument callback that runs one of four ContentHomeHelperKt exit
 * routines, selected by the kind fixed at construction.
 */
package io.drasavia.ui.comic.home;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class ContentHomeActivityInvoker implements Function0 {
    public final int kind;
    public final Activity activity;

    public ContentHomeActivityInvoker(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ContentHomeHelperKt.openApplinkOrFinish(activity);
            case 1: return ContentHomeHelperKt.finishActivityAfterTransition(activity);
            case 2: return ContentHomeHelperKt.closeActivityWithTransition(activity);
            // Kinds 0 to 2 pick the applink, after-transition and transition-close routines, and
            // every other kind finishes the activity directly.
            default: return ContentHomeHelperKt.finishActivity(activity);
        }
    }
}
