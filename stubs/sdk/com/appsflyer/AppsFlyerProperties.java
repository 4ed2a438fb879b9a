// Stand-in for the AppsFlyer attribution SDK: its key-value settings, kept in memory.
package com.appsflyer;

import java.util.concurrent.ConcurrentHashMap;

public class AppsFlyerProperties {
    public static final String APP_USER_ID = "AppUserId";

    private static final AppsFlyerProperties INSTANCE = new AppsFlyerProperties();

    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static AppsFlyerProperties getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return key == null ? null : values.get(key);
    }

    void set(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
