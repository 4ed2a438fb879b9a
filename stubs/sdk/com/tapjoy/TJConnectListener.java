// Stand-in for the Tapjoy offerwall SDK: the result of connecting.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
