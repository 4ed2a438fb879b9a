/*
 * Routes the platform's predictive-back callback to one of two ad activities, chosen by the kind
 * given at construction; the activity passed in must have the type that kind expects.
 */
package adapters;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.tapjoy.TJActivity;

public final class BackInvokeHandler implements OnBackInvokedCallback {
    public final int kind;
    public final Activity activity;

    public BackInvokeHandler(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onBackInvoked() {
        switch (kind) {
            case 0:
                ((TJActivity) activity).a();
                return;
            // Every kind other than 0 lands here, so the activity must be an InMobiAdActivity or
            // the cast throws a ClassCastException.
            default:
                InMobiAdActivity.a((InMobiAdActivity) activity);
                return;
        }
    }
}
