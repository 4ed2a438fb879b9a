/*
 * Turns the whole response body into a JSONObject inside a CommonApiResult. That result always
 * reports success, code 0 and an empty message, whatever the HTTP status.
 */
package com.pridalio.android.paycologin.http.response.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.http.JsonParsable;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.api.result.CommonApiResult;
import com.pridalio.android.paycologin.http.response.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpResponseFactory extends AbstractHttpResponseFactory<JSONObject> {

    @NonNull
    @Override
    public ApiResult<JSONObject> getResult(
            @NonNull final HttpResponse httpResponse,
            @Nullable final JsonParsable<JSONObject> jsonParsable
    ) throws JSONException {
        // The body must be a single JSON object. A body such as "[1,2]" or "" makes the JSONObject
        // constructor throw JSONException to the caller.
        final CommonApiResult<JSONObject> result = new CommonApiResult<JSONObject>();
        result.setData(new JSONObject(httpResponse.getBody()));
        return result;
    }
}
