// Stand-in for the AppsFlyer attribution SDK: records events in memory, sends nothing, attributes nothing.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No network and no attribution: the conversion and deep-link listeners are kept but never called.
 * Logged events are kept in memory (the latest {@value #MAX_EVENTS}) for tests to read.
 */
public class AppsFlyerLib {
    private static final int MAX_EVENTS = 500;
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** One logged event: its name and a copy of its values. */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> values;

        LoggedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    private final List<LoggedEvent> events = new ArrayList<>();
    private volatile String devKey;
    private volatile AppsFlyerConversionListener conversionListener;
    private volatile DeepLinkListener deepLinkListener;
    private volatile boolean started;
    private volatile boolean stopped;
    private volatile String uninstallToken;
    private volatile String appInviteOneLink;
    private volatile String[] oneLinkCustomDomains = new String[0];

    protected AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    /**
     * Only sets flags here; AppsFlyer also reports the launch and then calls the conversion
     * listener.
     */
    public void start(Context context) {
        started = true;
        stopped = false;
    }

    public void stop(boolean shouldStop, Context context) {
        stopped = shouldStop;
        if (shouldStop) {
            started = false;
        }
    }

    public void setCustomerUserId(String id) {
        AppsFlyerProperties.getInstance().set(AppsFlyerProperties.APP_USER_ID, id);
    }

    /**
     * Kept only in memory here, while AppsFlyer sends the event to its servers.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (stopped) {
            return;
        }
        Map<String, Object> copy = eventValues == null
                ? Collections.<String, Object>emptyMap() : new HashMap<>(eventValues);
        synchronized (events) {
            if (events.size() >= MAX_EVENTS) {
                events.remove(0);
            }
            events.add(new LoggedEvent(eventName, copy));
        }
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        this.deepLinkListener = listener;
    }

    public void setOneLinkCustomDomain(String... domains) {
        this.oneLinkCustomDomains = domains == null ? new String[0] : domains.clone();
    }

    public void setAppInviteOneLink(String oneLinkId) {
        this.appInviteOneLink = oneLinkId;
    }

    public void updateServerUninstallToken(Context context, String token) {
        this.uninstallToken = token;
    }

    /** Events logged so far (stand-in only, for tests). */
    public List<LoggedEvent> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
