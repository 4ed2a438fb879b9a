/*
 * Holds the login status carried in a logout response's data object and passes it between
 * components as a Parcelable. It can be filled from JSON or from a Parcel, or left at its ""
 * default by the no-argument constructor.
 */
package com.pridalio.android.paycologin.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserLogoutReturnData implements Parcelable {

    private String loginStatus = ""; // 로그인 상태

    public String getLoginStatus() {
        return loginStatus;
    }

    /*
     * Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one string is written, so readFromParcel must read exactly one.
        dest.writeString(loginStatus);
    }

    public static final Creator<UserLogoutReturnData> CREATOR = new Creator<UserLogoutReturnData>() {
        @Override
        public UserLogoutReturnData createFromParcel(Parcel source) {
            return new UserLogoutReturnData(source);
        }

        @Override
        public UserLogoutReturnData[] newArray(int size) {
            return new UserLogoutReturnData[size];
        }
    };

    /*
     * Constructor
     */

    public UserLogoutReturnData() {}

    public UserLogoutReturnData(JSONObject json) {
        readFromJsonObject(json);
    }

    public UserLogoutReturnData(Parcel source) {
        readFromParcel(source);
    }

    private void readFromJsonObject(JSONObject json) {
        // A missing loginStatus key gives "" from optString, the same as the field default.
        loginStatus = json.optString("loginStatus");
    }

    private void readFromParcel(Parcel dest) {
        loginStatus = dest.readString();
    }
}
