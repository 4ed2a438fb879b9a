// Stand-in for the vendor cloud IAP SDK (R8-renamed names): the in-app purchase service (type of f2.o.b).
package f2;

import com.moloco.sdk.internal.bidtoken.b;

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
