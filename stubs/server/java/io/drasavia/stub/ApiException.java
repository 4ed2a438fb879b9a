// Stand-in for the app's API server: an error answered as HTTP 200 with result.code != 200.
package io.drasavia.stub;

/**
 * Thrown by a handler to answer with {"result": {"code": code, "message": message}, "data": {}}.
 * Codes follow HTTP habits: 400 bad input, 401 unknown token, 403 refused, 404 not found,
 * 409 conflict.
 */
public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    public final int code;
    public final String title;

    public ApiException(int code, String message) {
        this(code, "", message);
    }

    public ApiException(int code, String title, String message) {
        super(message);
        this.code = code;
        this.title = title == null ? "" : title;
    }

    public static ApiException badRequest(String message) {
        return new ApiException(400, message);
    }

    public static ApiException unauthorized() {
        return new ApiException(401, "Unknown or missing access token.");
    }

    public static ApiException notFound(String message) {
        return new ApiException(404, message);
    }
}
