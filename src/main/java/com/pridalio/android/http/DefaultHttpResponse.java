package com.pridalio.android.http;

import androidx.annotation.Nullable;

/**
 * Mutable response filled in through its setters; code is 0 until setCode is called.
 */
public class DefaultHttpResponse implements HttpResponse {
    private int code;
    @Nullable
    private String message;
    @Nullable
    private String body;

    /**
     * Gets the body.
     *
     * @return the body, maybe {@code null}.
     */
    @Nullable
    @Override
    public String getBody() {
        return body;
    }

    /**
     * Gets the response code.
     * <p>
     * See e.g., <a href="https://www.ietf.org/rfc/rfc2616.txt">http://www.ietf.org/rfc/rfc2616.txt</a> and
     * <a href="https://www.ietf.org/rfc/rfc2518.txt">http://www.ietf.org/rfc/rfc2518.txt</a>.
     *
     * @return the response code
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Gets the message.
     *
     * @return the message, maybe {@code null}.
     */
    @Nullable
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Only exactly 200 counts as success; any other code, 2xx ones included, returns false.
     */
    @Override
    public boolean isSuccessful() {
        return code == 200;
    }

    /**
     * @param body the body
     *
     * @see #getBody
     */
    @Override
    public void setBody(@Nullable String body) {
        this.body = body;
    }

    /**
     * @param code the response code
     *
     * @see #getCode
     */
    @Override
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * @param message the message
     *
     * @see #getMessage
     */
    @Override
    public void setMessage(@Nullable String message) {
        this.message = message;
    }
}
