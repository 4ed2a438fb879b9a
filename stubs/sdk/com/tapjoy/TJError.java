// Stand-in for the Tapjoy offerwall SDK: an error of a placement request.
package com.tapjoy;

public class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
