package com.pridalio.android.logger.filter;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.pridalio.android.logger.LogData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A class that can filter logs.
 */
public abstract class LogFilter {
    /** Filter result - accept(don't filter). */
    public static final int ACCEPT = 0;

    /** Filter result - deny(filter). */
    public static final int DENY = 1;

    /**
     * Log filter result.
     */
    @IntDef({ACCEPT, DENY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterResult {
    }

    /**
     * Set once at construction; the name identifies the filter and cannot change.
     */
    private final String name;
    /**
     * Mutable so a filter can be switched on or off after it is created without being replaced.
     */
    private boolean enabled;

    /**
     * Constructs a Logger Filter object.
     *
     * @param name filter name
     * @param enabled enabled
     */
    public LogFilter(@NonNull final String name, final boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    /**
     * Get filter name.
     *
     * @return filter name
     */
    @NonNull
    public String getName() {
        return this.name;
    }

    /**
     * Is filter enabled?
     *
     * @return enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set enabled/disabled.
     *
     * @param enabled enabled
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Filter input log data.
     *
     * @param data log data
     * @return filter result
     */
    @FilterResult
    public abstract int filter(@NonNull final LogData data);
}
