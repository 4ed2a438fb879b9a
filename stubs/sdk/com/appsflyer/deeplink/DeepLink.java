// Stand-in for the AppsFlyer attribution SDK: a resolved deep link (values by key).
package com.appsflyer.deeplink;

import java.util.HashMap;
import java.util.Map;

/** The stand-in never resolves links itself; a test may build one to drive the app's listener. */
public class DeepLink {
    private final Map<String, String> values;
    private final Boolean deferred;

    public DeepLink(Map<String, String> values, Boolean deferred) {
        this.values = values == null ? new HashMap<String, String>() : new HashMap<>(values);
        this.deferred = deferred;
    }

    public String getStringValue(String key) {
        return values.get(key);
    }

    public String getDeepLinkValue() {
        return values.get("deep_link_value");
    }

    public Boolean isDeferred() {
        return deferred;
    }

    @Override
    public String toString() {
        return "DeepLink{values=" + values + ", deferred=" + deferred + "}";
    }
}
