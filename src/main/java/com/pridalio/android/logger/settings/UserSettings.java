package com.pridalio.android.logger.settings;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.ApiVersion;
import com.pridalio.android.logger.LogLevel;

import java.util.List;

/**
 * User Settings
 */
public class UserSettings extends LoggerSettings {
    private static final String NAME = "User";

    /**
     * User Settings builder
     */
    public static class Builder {
        /**
         * One instance per builder; build() hands out this same object, so further setter calls
         * change settings already built.
         */
        private UserSettings settings;

        /**
         * Constructs a Builder object.
         */
        public Builder() {
            settings = new UserSettings();
        }

        /**
         * Build to UserSettings
         *
         * @return UserSettings
         */
        @NonNull
        public UserSettings build() {
            // A null level would leave the level filter with nothing to compare against, so it
            // falls back to the default level.
            if (null == settings.filterLogLevel) {
                settings.filterLogLevel = LoggerSettings.DEFAULT_LOG_LEVEL;
            }

            // Values below 2, including zero and negatives, are raised to 2, the same floor as the
            // IntRange annotation; e.g. 0 becomes 2.
            if (settings.duplicateLogExpireTime < 2) {
                settings.duplicateLogExpireTime = 2;
            }

            return settings;
        }

        /**
         * Set log duplication removal cycle
         *
         * @param duplicateLogExpireTime log duplication removal cycle
         * @return Builder
         */
        @NonNull
        public Builder setDuplicateLogExpireTime(@IntRange(from = 2) long duplicateLogExpireTime) {
            settings.duplicateLogExpireTime = duplicateLogExpireTime;
            return this;
        }

        /**
         * Set enable crash log
         *
         * @param enabled enable crash log
         * @return Builder
         */
        @NonNull
        public Builder setEnabledCrashLog(boolean enabled) {
            settings.crashLogEnabled = enabled;
            return this;
        }

        /**
         * Set enable duplicate log filter
         *
         * @param enabled enable duplicate log filter
         * @return Builder
         */
        @NonNull
        public Builder setEnabledDuplicateLogFilter(boolean enabled) {
            settings.duplicateLogFilterEnabled = enabled;
            return this;
        }

        /**
         * Set enable log level filter
         *
         * @param enabled enable log level filter
         * @return Builder
         */
        @NonNull
        public Builder setEnabledLogLevelFilter(boolean enabled) {
            settings.logLevelFilterEnabled = enabled;
            return this;
        }

        /**
         * Set enable log type filter
         *
         * @param enabled enable log type filter
         * @return Builder
         */
        @NonNull
        public Builder setEnabledLogTypeFilter(boolean enabled) {
            settings.logTypeFilterEnabled = enabled;
            return this;
        }

        /**
         * Set enable network insights
         *
         * @param enabled enable network insights
         * @return Builder
         */
        @NonNull
        public Builder setEnabledNetworkInsights(boolean enabled) {
            settings.networkInsightsEnabled = enabled;
            return this;
        }

        /**
         * Set enable normal log
         *
         * @param enabled enable normal log
         * @return Builder
         */
        @NonNull
        public Builder setEnabledNormalLog(boolean enabled) {
            settings.normalLogEnabled = enabled;
            return this;
        }

        /**
         * Set enable session log
         *
         * @param enabled enable session log
         * @return Builder
         */
        @NonNull
        public Builder setEnabledSessionLog(boolean enabled) {
            settings.sessionLogEnabled = enabled;
            return this;
        }

        /**
         * Set filter log level
         *
         * @param logLevel filter log level
         * @return Builder
         */
        @NonNull
        public Builder setFilterLogLevel(LogLevel logLevel) {
            settings.filterLogLevel = logLevel;
            return this;
        }

        /**
         * Set filter log type list
         *
         * @param logTypes filter log type list
         * @return Builder
         */
        @NonNull
        public Builder setFilterLogTypes(List<String> logTypes) {
            // The list is stored as given, not copied, so later changes by the caller show
            // through.
            settings.filterLogTypes = logTypes;
            return this;
        }

        /**
         * Set network insights urls
         *
         * @param urls network insights urls
         * @return Builder
         */
        @NonNull
        public Builder setNetworkInsightsUrls(@Nullable List<String> urls) {
            // Null is accepted and stored as is; it does not revert to the default URL list.
            settings.networkInsightsUrls = urls;
            return this;
        }
    }

    /**
     * Create User Settings builder
     *
     * @return User Settings builder
     */
    public static Builder newBuilder() {
        return new UserSettings.Builder();
    }

    /**
     * Constructs a UserSettings object
     */
    private UserSettings() {
        super(NAME);
        // Same starting values as DefaultSettings, so any setting not set on the builder matches
        // the defaults.
        settingsVersion = "0.0.0";
        normalLogEnabled = true;
        sessionLogEnabled = true;
        crashLogEnabled = true;
        logLevelFilterEnabled = false;
        logTypeFilterEnabled = false;
        duplicateLogFilterEnabled = false;
        filterLogLevel = LoggerSettings.DEFAULT_LOG_LEVEL;
        filterLogTypes = LoggerSettings.DEFAULT_FILTER_LOG_TYPES;
        duplicateLogExpireTime = 2;

        networkInsightsEnabled = false;
        networkInsightsUrls = LoggerSettings.DEFAULT_NETWORK_INSIGHTS_URLS;
    }

    /**
     * User settings are fixed by the app, so there is nothing to fetch.
     */
    @Override
    public void update(@NonNull Context context, @NonNull ApiVersion version,
                       @NonNull ServiceZone zone, @NonNull String appKey) { }
}
