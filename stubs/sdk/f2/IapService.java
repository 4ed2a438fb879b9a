// Stand-in for the vendor cloud IAP SDK (R8-renamed names): the in-app purchase service (type of f2.o.b).
package f2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.moloco.sdk.internal.bidtoken.b;

import java.util.Collections;

import iap.billing.IapPurchaseFlowParams;
import iap.billing.IapPurchaseResult;
import iap.billing.IapResultConstants;

/**
 * The billing service of the stand-in. It has no store connection: nothing is bought or owned,
 * so every purchase answer is "unpaid".
 */
public final class IapService {
    private final a configuration;
    private volatile String userId;
    private volatile b listener;
    private volatile boolean disposed;

    public IapService(a configuration) {
        this.configuration = configuration;
    }

    /** Sets the user id the purchases belong to. */
    public void d(String userId) {
        this.userId = userId;
    }

    /** Sets the service's event listener. */
    public void e(b listener) {
        this.listener = listener;
    }

    /**
     * Starts the store's purchase of {@code params}. Without a store connection it answers on the
     * main thread, as the store would, through the purchases-updated listener: one failed result
     * (store not connected) and no purchase.
     */
    public void launchPurchaseFlow(Activity activity, IapPurchaseFlowParams params) {
        final m updated = configuration.listener;
        new Handler(Looper.getMainLooper()).post(() -> updated.a(Collections.singletonList(
                new IapPurchaseResult(IapResultConstants.storeNotConnected, null))));
    }

    /** Ends the service. */
    public void dispose() {
        disposed = true;
        listener = null;
    }

    public a getConfiguration() {
        return configuration;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
