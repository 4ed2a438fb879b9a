/*
 * Turns a JSON response body into a success flag, result code, message and optional typed data.
 * The constructor first reads a "header" object holding those three fields. If any of that reading
 * fails, it falls back to top-level gateway error fields instead. Typed data is parsed from "data"
 * only on success and only when a parser is given. The getters return the stored fields and never
 * re-parse.
 */
package com.pridalio.android.paycologin.http.api.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.http.JsonParsable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaycoApiResult<T> implements ApiResult<T> {
    public static final int DEFAULT_ERROR_CODE = -1;
    public static final int JSON_PARSING_ERROR_CODE = -2;
    public static final int RESPONSE_DATA_NULL_CODE = -3;
    public static final int SUCCESS_RESULT_CODE = 0;

    private static final String DATA_KEY = "data";
    private static final String GATEWAY_ERROR_CODE_KEY = "error_code";

    private static final String GATEWAY_MESSAGE_KEY = "message";
    private static final String HEADER_CODE_KEY = "resultCode";
    private static final String HEADER_KEY = "header";
    private static final String HEADER_MESSAGE_KEY = "resultMessage";
    private static final String HEADER_SUCCESSFUL_KEY = "isSuccessful";
    private static final String TAG = "PaycoApiResult";

    private boolean mSuccessful;
    private int mResultCode;

    @NonNull
    private String mResultMessage;

    @Nullable
    private T mResultData;

    public PaycoApiResult(
            @NonNull final String json,
            @Nullable final JsonParsable<T> jsonParsable
    ) throws JSONException {
        JSONObject responseJson = new JSONObject(json);

        // Any JSONException in this block sends control to the gateway branch, including a missing
        // or mistyped header field and, if the parser throws one, a data-parsing failure.
        try {
            JSONObject headerObject = responseJson.getJSONObject(HEADER_KEY);
            mSuccessful = headerObject.getBoolean(HEADER_SUCCESSFUL_KEY);
            mResultCode = headerObject.getInt(HEADER_CODE_KEY);
            mResultMessage = headerObject.getString(HEADER_MESSAGE_KEY);

            // If "data" is absent or is not an object, optJSONObject yields null and the data
            // stays null even on success.
            if (mSuccessful && jsonParsable != null) {
                JSONObject dataObject = responseJson.optJSONObject(DATA_KEY);
                if (dataObject != null) {
                    mResultData = jsonParsable.getParsedData(dataObject);
                }
            }
        } catch (JSONException e) { // error occurred in gateway server?
            // The body is read as a gateway error, so {"error_code":502,"message":"Bad Gateway"}
            // gives unsuccessful, 502 and "Bad Gateway". If either key is missing too, getInt or
            // getString throws out of the constructor.
            mSuccessful = false;
            mResultCode = responseJson.getInt(GATEWAY_ERROR_CODE_KEY);
            mResultMessage = responseJson.getString(GATEWAY_MESSAGE_KEY);
        }
    }

    @Nullable
    @Override
    public T getData() {
        return mResultData;
    }

    @Override
    public int getResultCode() {
        return mResultCode;
    }

    @NonNull
    @Override
    public String getResultMessage() {
        return mResultMessage;
    }

    @Override
    public boolean isSuccessful() {
        return mSuccessful;
    }
}
