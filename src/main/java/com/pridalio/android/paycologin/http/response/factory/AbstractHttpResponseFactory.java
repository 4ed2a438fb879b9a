/*
 * Gives every response factory one way to wrap a status code, message and body in a
 * DefaultHttpResponse. Each subclass then only has to turn that response into an ApiResult.
 */
package com.pridalio.android.paycologin.http.response.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.http.response.DefaultHttpResponse;
import com.pridalio.android.paycologin.http.response.HttpResponse;

public abstract class AbstractHttpResponseFactory<T> implements ResponseFactory<T> {

    @NonNull
    @Override
    public HttpResponse newResponse(
            final int code,
            @Nullable final String message,
            @NonNull final String body
    ) {
        return new DefaultHttpResponse(code, message, body);
    }
}
