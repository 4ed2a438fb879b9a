package com.pridalio.android.paycologin.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.exception.HttpException;
import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.http.response.factory.ResponseFactory;

import java.io.IOException;

import org.json.JSONException;

/**
 * Runs an HTTP request and turns the body into an ApiResult through the response factory and an
 * optional parser.
 */
public interface HttpExecutor {
    /**
     * HTTP Request Interface
     * @param request HTTP Request ( Path, HTTP Body, Query Parameters, HTTP Header )
     * @param parser JSON to Object
     */
    @WorkerThread
    @NonNull
    <T> ApiResult<T> execute(@NonNull HttpRequest request,
                             @Nullable JsonParsable<T> parser,
                             @NonNull ResponseFactory<T> responseFactory) throws IOException, HttpException, JSONException;

    /**
     * HTTP Request on other thread
     * @param request HTTP  Request( Path, HTTP Body, Query Parameters, HTTP Header )
     * @param parser JSON to Object
     */
    <T> void executeAsync(@NonNull HttpRequest request,
                          @Nullable JsonParsable<T> parser,
                          @NonNull ResponseFactory<T> responseFactory,
                          @NonNull OnResponseListener<T> onResponseListener);

    /**
     * HTTP Response Interface
     */
    interface OnResponseListener<T> {
        /**
         * HTTP Response Success Callback
         */
        void onSuccess(@NonNull ApiResult<T> result);

        /**
         * HTTP Response Failure Callback
         */
        void onFailure(@NonNull Exception e);
    }
}
