/*
 * Wraps a token API response: a return code, a return message and a nested Token, built from JSON
 * or from a Parcel. The JSON path always creates a Token, even when the response has no token
 * object, and the Parcel path restores what writeToParcel stored, in the same order.
 */
package com.pridalio.android.paycologin.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TokenResponse implements Parcelable {

    private String returnCode = ""; // 응답 코드
    private String returnMessage = ""; // 응답 메시지
    private Token token; // 데이터

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public Token getToken() {
        return token;
    }

    /**
     * Compares returnCode with "0". A missing returnCode reads as "" and so fails.
     */
    public boolean isSuccess() {
        return getReturnCode().equals("0");
    }
    /*
     * Parcelable
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(returnCode);
        dest.writeString(returnMessage);
        dest.writeParcelable(token, 0);
    }

    public static final Creator<TokenResponse> CREATOR = new Creator<TokenResponse>() {
        @Override
        public TokenResponse createFromParcel(Parcel source) {
            return new TokenResponse(source);
        }

        @Override
        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };

    /*
     * Constructor
     */
    public TokenResponse(Parcel source) { readFromParcel(source); }

    public TokenResponse(JSONObject json) { readFromJsonObject(json); }

    private void readFromJsonObject(JSONObject json) {
        returnCode = json.optString("returnCode");
        returnMessage = json.optString("returnMessage");
        // optJSONObject returns null for a missing or non-object "token". Token then fills in null
        // strings and a 0 lifetime, so getToken is non-null after JSON parsing.
        token = new Token(json.optJSONObject("token"));
    }

    private void readFromParcel(Parcel dest) {
        returnCode = dest.readString();
        returnMessage = dest.readString();
        token = dest.readParcelable(Token.class.getClassLoader());
    }


}
