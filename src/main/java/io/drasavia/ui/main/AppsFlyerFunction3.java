/*
 * Routes a three-argument error callback (String, Integer, String) to one of two static handlers
 * on the captured listener. The stored lambdaId decides which handler is used.
 */
package io.drasavia.ui.main;

import kotlin.jvm.functions.Function3;

public final class AppsFlyerFunction3 implements Function3 {
    public final int lambdaId;
    public final MainActivity$goToAppsFlyer$1 listener;

    public AppsFlyerFunction3(MainActivity$goToAppsFlyer$1 mainActivity$goToAppsFlyer$1, int i) {
        this.lambdaId = i;
        this.listener = mainActivity$goToAppsFlyer$1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Id 0 picks the install-conversion failure handler. Every other id falls through to the
        // app-open attribution handler.
        switch (this.lambdaId) {
            case 0:
                return MainActivity$goToAppsFlyer$1.onInstallConversionFailureError(this.listener, (String) obj, (Integer) obj2, (String) obj3);
            default:
                return MainActivity$goToAppsFlyer$1.onAppOpenAttributionError(this.listener, (String) obj, (Integer) obj2, (String) obj3);
        }
    }
}
