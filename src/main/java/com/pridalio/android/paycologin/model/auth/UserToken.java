/*
 * Models an issued set of user token values (id, display id, access token, lifetime and refresh
 * token), parsed from JSON and passed between components as a Parcelable. The JSON path goes
 * through getString, which turns absent or JSON-null keys into Java null, and readFromParcel
 * mirrors writeToParcel field by field.
 */
package com.pridalio.android.paycologin.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserToken implements Parcelable {

    private String id = ""; // 회원 고유값
    private String displayId = ""; // 회원 아이디
    private String accessToken = ""; // 액세스 토큰
    private long expiresIn = 0; // accessToken의 유효시간
    private String refreshToken = ""; // accessToken을 재발급받기 위해 사용되는 토큰

    public String getId() {
        return id;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /*
     * Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order (id, displayId, accessToken, expiresIn, refreshToken) must stay identical
     * in readFromParcel, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(displayId);
        dest.writeString(accessToken);
        dest.writeLong(expiresIn);
        dest.writeString(refreshToken);
    }

    public static final Creator<UserToken> CREATOR = new Creator<UserToken>() {
        @Override
        public UserToken createFromParcel(Parcel source) {
            return new UserToken(source);
        }

        @Override
        public UserToken[] newArray(int size) {
            return new UserToken[size];
        }
    };

    /*
     * Constructor
     */

    public UserToken(JSONObject json) {
        readFromJsonObject(json);
    }

    public UserToken(Parcel source) {
        readFromParcel(source);
    }

    /**
     * isNull is true both for an absent key and for an explicit JSON null, so either case gives
     * null and not the "" field default.
     */
    private static String getString(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        return json.isNull(key) ? null : json.optString(key);
    }

    private void readFromJsonObject(JSONObject json) {
        id = getString(json, "id");
        displayId = getString(json, "displayId");
        accessToken = getString(json, "access_token");
        // json must be non-null here because optLong is called on it directly; an absent or
        // non-numeric expires_in gives 0.
        expiresIn = json.optLong("expires_in");
        refreshToken = getString(json, "refresh_token");
    }

    private void readFromParcel(Parcel dest) {
        id = dest.readString();
        displayId = dest.readString();
        accessToken = dest.readString();
        expiresIn = dest.readLong();
        refreshToken = dest.readString();
    }
}
