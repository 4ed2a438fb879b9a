package com.pridalio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a raw response string. A "header" object is required, while "result" and its "traceError"
 * object are optional.
 */
public class MobillResponse
{
    private static final String headerKey = "header";

    private static final String resultKey = "result";

    private static final String traceErrorKey = "traceError";

    private static final String resultCodeKey = "resultCode";

    private static final String resultMessageKey = "resultMessage";

    private static final String codeKey = "code";

    private static final String messageKey = "message";

    private static final String isSuccessfulKey = "isSuccessful";

    @NonNull
    private final JSONObject json;

    @NonNull
    private final JSONObject header;

    @Nullable
    private JSONObject traceError;

    @NonNull
    private final String jsonString;

    public MobillResponse(@NonNull String jsonString) throws JSONException
    {
        this.jsonString = jsonString;
        this.json = new JSONObject(jsonString);
        // getJSONObject throws when "header" is absent or not an object, so construction fails
        // before any getter can be reached.
        this.header = json.getJSONObject(headerKey);

        // A missing or non-object "result" leaves traceError null. hasTraceError then reports
        // false and getTraceErrorCode returns 0.
        JSONObject result = json.optJSONObject(resultKey);
        if (result != null)
        {
            traceError = result.optJSONObject(traceErrorKey);
        }
    }

    @NonNull
    @Override
    public String toString()
    {
        return this.jsonString;
    }

    /**
     * To get result code.
     *
     * @return result code. <code>9</code> if there is no result code.
     */
    public int getResultCode()
    {
        // A missing, null or non-numeric resultCode falls back to 9, which isSuccess treats as a
        // failure.
        if (!header.isNull(resultCodeKey))
        {
            return header.optInt(resultCodeKey, 9);
        }
        return 9;
    }

    /**
     * To get result message which describes the result code.
     *
     * @return result message. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getResultMessage()
    {
        if (!header.isNull(resultMessageKey))
        {
            return header.optString(resultMessageKey, null);
        }
        return null;
    }

    /**
     * To check whether Mobill Response has error trace.
     *
     * @return {@code true} if Mobill Response has error trace. {@code false} otherwise.
     */
    public boolean hasTraceError()
    {
        return traceError != null;
    }

    /**
     * To get error code of Mobill Response.
     *
     * @return error code. Returns <code>0</code> if result doesn't have trace error.
     *         Returns <code>-1</code> if it failed.
     */
    public int getTraceErrorCode()
    {
        // Return values form three cases: 0 when there is no trace error object, -1 when the
        // object lacks a usable code, and otherwise the code itself.
        if(traceError != null){
            if (!traceError.isNull(codeKey))
            {
                return traceError.optInt(codeKey, -1);
            }
            return -1;
        }
        return 0;
    }

    /**
     * To get error message of Mobill Response.
     *
     * @return error message. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getTraceErrorMessage()
    {
        if (traceError != null && !traceError.isNull(messageKey))
        {
            return traceError.optString(messageKey, null);
        }
        return null;
    }

    /**
     * To know whether the request is successful or not.
     *
     * @return {@code true} if the request is successful. {@code false} otherwise.
     */
    public boolean isSuccess()
    {
        // Success needs both a result code of 0 and an "isSuccessful" flag of true. A missing flag
        // reads as false, so the response counts as a failure.
        return getResultCode() == 0 && header.optBoolean(isSuccessfulKey);
    }

    /**
     * To know whether the request is failed or not.
     *
     * @return {@code true} if the request is failed. {@code false} otherwise.
     */
    public boolean isFailure()
    {
        return !isSuccess();
    }

    /**
     * Returns the live parsed object, not a copy, so changes made by callers show up in later
     * getter calls.
     */
    @NonNull
    public JSONObject getJson()
    {
        return json;
    }

    @Nullable
    public String toJsonString(int indentSpaces)
    {
        try
        {
            return json.toString(indentSpaces);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
