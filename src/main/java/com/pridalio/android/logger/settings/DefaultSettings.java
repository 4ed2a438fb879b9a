/*
 * Holds fixed baseline settings: all three log kinds enabled, every filter and network insights
 * off, and the default log level, log types and URLs. ConsoleSettings applies these when neither
 * the console nor the stored copy provides settings.
 */
package com.pridalio.android.logger.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.ApiVersion;

/**
 * Default Settings
 */
public class DefaultSettings extends LoggerSettings {
    private static final String NAME = "Default";

    /**
     * Constructs a DefaultSettings object.
     */
    public DefaultSettings() {
        super(NAME);
        settingsVersion = "0.0.0";
        normalLogEnabled = true;
        sessionLogEnabled = true;
        crashLogEnabled = true;
        logLevelFilterEnabled = false;
        logTypeFilterEnabled = false;
        duplicateLogFilterEnabled = false;
        filterLogLevel = LoggerSettings.DEFAULT_LOG_LEVEL;
        filterLogTypes = LoggerSettings.DEFAULT_FILTER_LOG_TYPES;
        // 2 matches the minimum that UserSettings.Builder.build enforces on
        // duplicateLogExpireTime.
        duplicateLogExpireTime = 2;

        networkInsightsEnabled = false;
        networkInsightsUrls = LoggerSettings.DEFAULT_NETWORK_INSIGHTS_URLS;
    }

    /**
     * Nothing is fetched, so these values stay as the constructor set them.
     */
    @Override
    public void update(@NonNull Context context, @NonNull ApiVersion version,
                       @NonNull ServiceZone zone, @NonNull String appKey) { }
}
