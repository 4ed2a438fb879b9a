// Stand-in for the Tapjoy offerwall SDK: the entry point. It never connects and offers nothing.
package com.tapjoy;

import android.content.Context;
import java.util.Hashtable;

public final class Tapjoy {
    private Tapjoy() {
    }

    /**
     * Always fails without connecting, whereas Tapjoy connects to its servers.
     */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        if (listener != null) {
            listener.onConnectFailure();
        }
        return false;
    }

    public static boolean isConnected() {
        return false;
    }

    public static void setUserID(String userId, TJSetUserIDListener listener) {
        if (listener != null) {
            listener.onSetUserIDFailure("Tapjoy is not connected");
        }
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
