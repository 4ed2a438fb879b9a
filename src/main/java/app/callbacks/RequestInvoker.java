/*
 * Defers one of five x5 static calls on a stored NetworkRequest and returns its result from
 * invoke. The mode given at construction picks the method: 0, 1, 2 and 3 map to c, a, d and b.
 */
package app.callbacks;

import com.ogury.ad.internal.x5;
import com.ogury.core.internal.network.NetworkRequest;

import kotlin.jvm.functions.Function0;

public final class RequestInvoker implements Function0 {
    public final int mode;
    public final x5 owner;
    public final NetworkRequest request;

    public RequestInvoker(x5 networkClient, NetworkRequest networkRequest, int source) {
        this.mode = source;
        this.owner = networkClient;
        this.request = networkRequest;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return x5.c(this.owner, this.request);
            }
            case 1: {
                return x5.a(this.owner, this.request);
            }
            case 2: {
                return x5.d(this.owner, this.request);
            }
            case 3: {
                return x5.b(this.owner, this.request);
            }
            // Mode 4 and any other unlisted value, negative ones included, call x5.e, so an
            // out-of-range mode still sends the request through that method.
            default: {
                return x5.e(this.owner, this.request);
            }
        }
    }
}
