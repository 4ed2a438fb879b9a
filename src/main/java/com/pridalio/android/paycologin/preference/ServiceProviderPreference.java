/*
 * Process-wide encrypted preference holder for a single third-party flag, created lazily under a
 * class lock by get(). It uses the same file name as UserPreference, so clear() on either one
 * erases the other's keys too, while each keeps its own cache.
 */
package com.pridalio.android.paycologin.preference;

import android.content.Context;

public class ServiceProviderPreference extends BaseSharedPreference {
    public static final String PREFERENCE_KEY = "com.pridalio.android.paycologin";
    private static final String THIRD_PARTY = "third_party";

    private static ServiceProviderPreference serviceProviderPreference;

    public static synchronized ServiceProviderPreference get() {
        if (serviceProviderPreference == null) {
            serviceProviderPreference = new ServiceProviderPreference();
        }
        return serviceProviderPreference;
    }

    @Override
    public String getPrefName() {
        return PREFERENCE_KEY;
    }

    @Override
    public int getPrefMode() {
        return Context.MODE_PRIVATE;
    }

    private ServiceProviderPreference() {
        setEncrypt(true);
    }

    /**
     * Returns null when the flag was never stored.
     */
    public Boolean isThirdParty() {
        return getBoolean(THIRD_PARTY);
    }

    public void setThirdParty(boolean third_party) {
        put(THIRD_PARTY, third_party);
    }
}
