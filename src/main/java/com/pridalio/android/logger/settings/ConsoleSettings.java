/*
 * Fetches logging settings from the console through SettingsApi and copies each value into the
 * fields inherited from LoggerSettings. On success, update saves them for the app key. On failure,
 * it loads the copy saved last time, or uses DefaultSettings if none can be read, and passes that
 * to applySettings.
 */
package com.pridalio.android.logger.settings;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.ApiVersion;
import com.pridalio.android.logger.api.ApiSettings;
import com.pridalio.android.logger.api.SettingsApi;
import com.pridalio.android.logger.api.SettingsException;
import com.pridalio.android.util.Validate;

import org.json.JSONException;

/**
 * Settings received from Toast Console Logging APIs.
 */
public class ConsoleSettings extends LoggerSettings {
    private static final String NAME = "Console";

    /**
     * Constructs a ConsoleSettings object.
     */
    public ConsoleSettings() {
        super(NAME);
    }

    /**
     * Get Logging Settings from Toast Console and set all settings.
     *
     * @param version api version
     * @param zone service zone
     * @param appKey app key
     * @return Whether the settings are successfully loaded.
     */
    @WorkerThread
    private boolean getSettingsFromConsole(@NonNull final ApiVersion version,
                                           @NonNull final ServiceZone zone,
                                           @NonNull final String appKey) {
        // The thread check comes first, so a call from the UI thread is caught before
        // SettingsApi.fetchSettings runs.
        Validate.runningNotOnUiThread(
            ConsoleSettings.class.getCanonicalName()
            + "#getSettingsFromConsole() method should be called from the worker thread");

        try {
            final ApiSettings settings = SettingsApi.fetchSettings(version, zone, appKey);
            // Fields are assigned one at a time. If a later getter throws JSONException, the
            // earlier fields already hold console values when false is returned, and update then
            // applies the fallback settings.
            settingsVersion = settings.getVersion();
            normalLogEnabled = settings.isNormalLogEnabled();
            sessionLogEnabled = settings.isSessionLogEnabled();
            crashLogEnabled = settings.isCrashLogEnabled();

            final ApiSettings.LogLevelSettings logLevelSettings = settings.getLogLevelSettings();
            logLevelFilterEnabled = logLevelSettings.isEnabled();
            filterLogLevel = logLevelSettings.getLogLevel();

            final ApiSettings.LogTypeSettings logTypeSettings = settings.getLogTypeSettings();
            logTypeFilterEnabled = logTypeSettings.isEnabled();
            filterLogTypes = logTypeSettings.getLogTypes();

            final ApiSettings.DuplicateLogSettings duplicateLogSettings =
                                                            settings.getDuplicateLogSettings();
            duplicateLogFilterEnabled = duplicateLogSettings.isEnabled();
            duplicateLogExpireTime = duplicateLogSettings.getExpireTime();

            networkInsightsEnabled = settings.isNetworkInsightsEnabled();
            networkInsightsUrls = settings.getNetworkInsightsUrls();
        } catch (SettingsException | JSONException e) {
            // A failure is reported only through the printed stack trace and the false result,
            // which sends update to its fallback branch.
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public void update(@NonNull final Context context,
                       @NonNull final ApiVersion version,
                       @NonNull final ServiceZone zone,
                       @NonNull final String appKey) {
        // On success the console values are already in this object; they are then stored for this
        // app key, for the fallback below.
        final boolean loadSettings = getSettingsFromConsole(version, zone, appKey);
        if (loadSettings) {
            try {
                SettingsStore.save(context, appKey, this);
            } catch (JSONException e) {
                // A failed save is only printed. This object still holds the console values, but a
                // later fallback for this app key may find no stored copy or an older one.
                e.printStackTrace();
            }
        } else {
            LoggerSettings store = null;

            try {
                // A JSONException here leaves store null, so a corrupt stored copy is handled the
                // same way as no stored copy.
                store = SettingsStore.load(context, appKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (null == store) {
                // DefaultSettings is the last resort, so applySettings always receives a non-null
                // object.
                store = new DefaultSettings();
            }

            applySettings(store);
        }
    }
}
