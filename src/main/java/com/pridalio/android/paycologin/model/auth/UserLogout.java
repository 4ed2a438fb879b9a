/*
 * Turns a logout API response into an object that can be parcelled between Android components. The
 * JSON constructor reads the return code, the message and an optional nested data object.
 * writeToParcel and readFromParcel move those same three values in the same order, so a parcelled
 * copy rebuilds with the same contents, and the nested UserLogoutReturnData travels as its own
 * Parcelable.
 */
package com.pridalio.android.paycologin.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserLogout implements Parcelable {

    private String returnCode = ""; // 응답 코드
    private String returnMsg = ""; // 응답 메시지
    private UserLogoutReturnData userLogoutReturnData; // 데이터

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public UserLogoutReturnData getUserLogoutReturnData() {
        return userLogoutReturnData;
    }

    /**
     * Success means a return code of exactly "0". A numeric 0 in the JSON also reads as "0"
     * through optString, while a missing rtn_cd gives "" and so false.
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
        dest.writeString(returnMsg);
        // A null data object is written as a null marker, so readParcelable returns null for it on
        // the reading side.
        dest.writeParcelable(userLogoutReturnData, 0);
    }

    public static final Creator<UserLogout> CREATOR = new Creator<UserLogout>() {
        @Override
        public UserLogout createFromParcel(Parcel source) {
            return new UserLogout(source);
        }

        @Override
        public UserLogout[] newArray(int size) {
            return new UserLogout[size];
        }
    };

    /*
     * Constructor
     */

    public UserLogout(JSONObject json) {
        readFromJsonObject(json);
    }

    public UserLogout(Parcel source) {
        readFromParcel(source);
    }

    /**
     * The JSON object must be non-null, since optString is called on it directly; a missing rtn_cd
     * or rtn_msg becomes "".
     */
    private void readFromJsonObject(JSONObject json) {
        returnCode = json.optString("rtn_cd");
        returnMsg = json.optString("rtn_msg");
        // Creates a return data object only when "rtn_data" is present; otherwise it stays null.
        JSONObject rtnData = json.optJSONObject("rtn_data");
        userLogoutReturnData = rtnData != null ? new UserLogoutReturnData(rtnData) : null;
    }

    private void readFromParcel(Parcel dest) {
        returnCode = dest.readString();
        returnMsg = dest.readString();
        userLogoutReturnData = dest.readParcelable(UserLogoutReturnData.class.getClassLoader());
    }
}
