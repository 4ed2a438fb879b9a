/*
 * Models the token data of a token response, including terms and provision tokens, parsed from
 * JSON or restored from a Parcel. Unlike UserToken, its JSON path accepts a null object: every
 * string becomes null and the lifetime 0. TokenResponse relies on this when a response has no
 * token object.
 */
package com.pridalio.android.paycologin.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Token implements Parcelable {

    private String displayId = "";
    private String accessToken = "";
    private long expiresIn = 0;
    private String refreshToken = "";
    private String termsToken = "";
    private String provisionToken = "";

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

    public String getTermsToken() {
        return termsToken;
    }

    public String getProvisionToken() {
        return provisionToken;
    }

    /*
     * Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order written here must match readFromParcel exactly; expiresIn sits third,
     * between the access token and the refresh token.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(displayId);
        dest.writeString(accessToken);
        dest.writeLong(expiresIn);
        dest.writeString(refreshToken);
        dest.writeString(termsToken);
        dest.writeString(provisionToken);
    }

    public static final Creator<Token> CREATOR = new Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel source) {
            return new Token(source);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };

    /*
     * Constructor
     */

    public Token(Parcel source) {
        readFromParcel(source);
    }

    public Token(JSONObject json) {
        readFromJsonObject(json);
    }

    /**
     * Leaves every field at its default: "" for the strings and 0 for the lifetime.
     */
    public Token() {}

    private static String getString(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        // Absent keys and explicit JSON nulls both return null, so a parsed Token can hold null
        // strings even though the fields start as "".
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * Keys mix snake_case (access_token, expires_in, refresh_token) and camelCase (displayId,
     * termsToken, provisionToken); a key that does not match the response exactly gives null.
     */
    private void readFromJsonObject(JSONObject json) {
        displayId = getString(json,"displayId");
        accessToken = getString(json,"access_token");
        // a response without a token object leaves the expiry at 0
        expiresIn = json != null ? json.optLong("expires_in") : 0L;
        refreshToken = getString(json,"refresh_token");
        termsToken = getString(json,"termsToken");
        provisionToken = getString(json,"provisionToken");
    }

    private void readFromParcel(Parcel dest) {
        displayId = dest.readString();
        accessToken = dest.readString();
        expiresIn = dest.readLong();
        refreshToken = dest.readString();
        termsToken = dest.readString();
        provisionToken = dest.readString();
    }

}
