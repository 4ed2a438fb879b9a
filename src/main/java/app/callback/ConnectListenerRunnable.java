/*
 * Runnable that passes a stored Tapjoy connect listener to w0_2.b or w0_2.c, picked by the kind
 * code fixed at construction.
 */
package app.callback;

import com.tapjoy.TJConnectListener;
import com.tapjoy.internal.w0_2;

public final class ConnectListenerRunnable implements Runnable {
    public final int kind;
    public final TJConnectListener listener;

    public ConnectListenerRunnable(TJConnectListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                w0_2.b(this.listener);
                return;
            // Any kind other than 0, not only 1, takes the w0_2.c path.
            default:
                w0_2.c(this.listener);
                return;
        }
    }
}
