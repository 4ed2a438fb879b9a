// Stand-in for the vendor cloud IAP SDK (R8-renamed names): the SDK configuration value written to the log.
package B0;

import android.content.Context;

public final class y {
    public final Context context;
    public final int kind;
    public final String appKey;
    public final X1.e serviceZone;

    public y(Context context, int kind, String appKey, X1.e serviceZone) {
        this.context = context;
        this.kind = kind;
        this.appKey = appKey;
        this.serviceZone = serviceZone;
    }

    @Override
    public String toString() {
        return "Configuration{appKey=" + appKey + ", serviceZone=" + serviceZone + "}";
    }
}
