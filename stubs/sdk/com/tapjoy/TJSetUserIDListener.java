// Stand-in for the Tapjoy offerwall SDK: the result of setting the user id.
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDSuccess();

    void onSetUserIDFailure(String message);
}
