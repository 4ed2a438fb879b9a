/*
 * Process-wide encrypted preference holder for the user's id, access token, extra info and a
 * version string. Each is stored under a fixed key through put and read back as text via
 * getString. The singleton is created lazily by the synchronized get(), and its file is shared
 * with ServiceProviderPreference.
 */
package com.pridalio.android.paycologin.preference;

import android.content.Context;

public class UserPreference extends BaseSharedPreference {

    public static final String PREFERENCE_KEY = "com.pridalio.android.paycologin";

    private static UserPreference userPreference;

    public static synchronized UserPreference get() {
        if (userPreference == null) {
            userPreference = new UserPreference();
        }
        return userPreference;
    }

    @Override
    public String getPrefName() {
        return PREFERENCE_KEY;
    }

    @Override
    public int getPrefMode() {
        return Context.MODE_PRIVATE;
    }

    private static final String ID = "id";
    private static final String EXTRA_INFO = "extra_info";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String VERSION = "version";

    private UserPreference() {
        setEncrypt(true);
    }

    /**
     * A missing value comes back as an empty string rather than null; the token and extra-info
     * getters behave the same.
     */
    public String getId() {
        return getString(ID, "");
    }

    public void setId(String id) {
        put(ID, id);
    }

    public String getAccessToken() {
        return getString(ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        put(ACCESS_TOKEN, accessToken);
    }

    public String getExtraInfo() {
        return getString(EXTRA_INFO, "");
    }

    public void setExtraInfo(String extraInfo) {
        put(EXTRA_INFO, extraInfo);
    }

    /**
     * Unlike the other getters, a missing version falls back to a fixed non-empty literal.
     */
    public String getVersion() {
        return getString(VERSION, "1.5.6");
    }

    public void setVersion(String version) {
        put(VERSION, version);
    }
}
