/*
 * Returns the raw body text as the result's data without any parsing, so this method cannot throw
 * JSONException.
 */
package com.pridalio.android.paycologin.http.response.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.http.JsonParsable;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.api.result.CommonApiResult;
import com.pridalio.android.paycologin.http.response.HttpResponse;

public class StringHttpResponseFactory extends AbstractHttpResponseFactory<String> {
    @NonNull
    @Override
    public ApiResult<String> getResult(
            @NonNull final HttpResponse httpResponse,
            @Nullable final JsonParsable<String> jsonParsable
    ) {
        // CommonApiResult always reports success, code 0 and an empty message, even for a non-200
        // response.
        final CommonApiResult<String> result = new CommonApiResult<String>();
        result.setData(httpResponse.getBody());
        return result;
    }
}
