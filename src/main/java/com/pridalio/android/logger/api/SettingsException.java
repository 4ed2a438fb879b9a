package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An exception class of SettingsApi.
 */
public class SettingsException extends Exception {
    /**
     * Fixed serial version so serialized instances stay compatible across builds with the same
     * fields.
     */
    private static final long serialVersionUID = -8244524869768435138L;

    /**
     * Constructs a SettingsException object.
     *
     * @param reason debugging message
     */
    public SettingsException(@NonNull final String reason) {
        super(reason);
    }

    /**
     * Constructs a SettingsException object.
     *
     * @param reason debugging message
     * @param cause cause
     */
    public SettingsException(@NonNull final String reason, @Nullable final Throwable cause) {
        // Keeps the underlying cause so callers can see why fetching settings failed.
        super(reason, cause);
    }
}
