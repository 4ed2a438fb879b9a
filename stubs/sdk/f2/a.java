// Stand-in for the vendor cloud IAP SDK (R8-renamed names): the IAP service configuration.
package f2;

import android.content.Context;

/** Configuration built from the parameter holder {@link a0.a}. */
public final class a {
    public final Context context;
    public final String appKey;
    public final String storeCode;
    public final m listener;
    public final X1.e serviceZone;

    public a(a0.a params) {
        this.context = params.context;
        this.appKey = (String) params.e;
        this.storeCode = (String) params.b;
        this.listener = (m) params.c;
        this.serviceZone = (X1.e) params.d;
    }

    @Override
    public String toString() {
        return "IapConfiguration{appKey=" + appKey + ", storeCode=" + storeCode
                + ", serviceZone=" + serviceZone + "}";
    }
}
