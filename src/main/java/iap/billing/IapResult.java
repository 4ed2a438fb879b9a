/*
 * Immutable outcome of a billing operation: an integer code, a message and an optional cause,
 * where code 0 alone counts as success.
 */
package iap.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class IapResult {

    public final int code;
    public final Throwable cause;
    public final String message;

    public IapResult(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public final boolean isSuccess() {
        return code == 0;
    }

    /**
     * Null fields, such as a missing cause, are left out by putOpt; null is returned if JSON
     * building fails.
     */
    public final String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject()
                    .putOpt("code", code)
                    .putOpt("message", message)
                    .putOpt("cause", cause);
            return jsonObject.toString(2);
        } catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public final String toString() {
        return "IapResult: " + this.toJsonString();
    }
}
