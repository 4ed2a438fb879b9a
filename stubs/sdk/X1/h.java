// Stand-in for the vendor cloud IAP SDK (R8-renamed names): the SDK core (application context and user id).
package X1;

import android.content.Context;

public final class h {
    /** Application context, set by {@link SdkInitProvider} (or found from the running application). */
    public volatile Context c;

    private volatile String userId;

    h() {
        c = currentApplication();
    }

    /** The user id set on the SDK; none is set in the stand-in, so null. */
    public String d() {
        return userId;
    }

    /** Same fallback such SDKs use when their provider has not run yet. */
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
