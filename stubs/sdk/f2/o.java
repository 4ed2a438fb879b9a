// Stand-in for the vendor cloud IAP SDK (R8-renamed names): the IAP entry point and its static state.
package f2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class o {
    /** Application context given at initialisation. */
    public static Context a;
    /** The current service, or null before initialisation. */
    public static IapService b;
    /** True once the service is initialised. */
    public static boolean c;
    /**
     * Purchases-updated listener handed to the service: passes each answer to the listeners the
     * app registered in {@link billing.PurchaseListeners}, under the list's lock.
     */
    @SuppressWarnings("unchecked")
    public static final m e = new m() {
        @Override
        public void a(List<?> results) {
            synchronized (billing.PurchaseListeners.listeners) {
                for (billing.PurchaseResultListener listener : billing.PurchaseListeners.listeners) {
                    listener.onPurchaseResults((List<iap.billing.IapPurchaseResult>) results);
                }
            }
        }
    };
    /** Receives user id changes from the SDK core and passes them to the service. */
    public static final BroadcastReceiver f = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            IapService service = b;
            if (service != null) {
                service.d(X1.g.a.d());
            }
        }
    };

    private o() {
    }

    /** Disposes the current service, if any. */
    public static synchronized void b() {
        if (b != null) {
            b.dispose();
            b = null;
        }
    }
}
