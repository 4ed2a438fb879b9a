/*
 * Classifies the active network into a coarse connection status and maps each status to a target
 * bitrate for choosing media files. Cellular connections are split into LTE and other mobile by
 * their subtype.
 */
package jp.co.dorvalio.ma.sdk.internal.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public enum NetworkStatus {
    OFFLINE,
    MOBILE,
    WIFI,
    WIMAX,
    LTE;

    private static final int LTE_BITRATE = 2000;
    private static final int MOBILE_BITRATE = 400;

    /**
     * 現在のネットワーク接続状態を取得
     */
    public static NetworkStatus getConnectedState(Context context) {
        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service yields null rather than OFFLINE, so callers have to
        // handle both.
        if (cm == null) return null;

        final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one that is not currently connected, counts as OFFLINE.
        if (activeNetwork == null || !activeNetwork.isConnected()) return OFFLINE;

        switch (activeNetwork.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                // Only the LTE subtype is told apart, and every other cellular subtype is reported
                // as MOBILE.
                switch (activeNetwork.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NetworkStatus.LTE;
                    default:
                        return NetworkStatus.MOBILE;
                }
            case ConnectivityManager.TYPE_WIFI:
                return NetworkStatus.WIFI;
            case ConnectivityManager.TYPE_WIMAX:
                return NetworkStatus.WIMAX;
            // Any other transport type, such as Ethernet or Bluetooth, is reported as OFFLINE.
            default:
                return NetworkStatus.OFFLINE;
        }
    }

    /**
     * MOBILE gives 400, WIFI, WIMAX and LTE all give 2000, and OFFLINE gives 0.
     */
    public int getBitrate() {
        int bitrate = 0;
        switch (this) {
            case MOBILE:
                bitrate = MOBILE_BITRATE;
                break;
            case WIFI:
            case WIMAX:
            case LTE:
                bitrate = LTE_BITRATE;
                break;
            case OFFLINE:
                break;
        }
        return bitrate;
    }
}
