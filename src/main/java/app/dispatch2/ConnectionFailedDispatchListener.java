package app.dispatch2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.P5;

/**
 * Passes the result of a failed GoogleApiClient connection to P5.a.
 */
public final class ConnectionFailedDispatchListener implements GoogleApiClient.OnConnectionFailedListener {

    public ConnectionFailedDispatchListener() {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // The listener holds no state, so every failure it receives goes to the same static
        // handler.
        P5.a(result);
    }
}
