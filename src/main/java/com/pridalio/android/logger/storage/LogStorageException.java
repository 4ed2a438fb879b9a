package com.pridalio.android.logger.storage;

/**
 * An exception for log storage.
 */
public class LogStorageException extends Exception {
    /**
     * Fixed serial version so serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = 1025979229626794627L;

    /**
     * Constructs LogStorageException object.
     *
     * @param cause cause
     */
    public LogStorageException(final Throwable cause) {
        // Only wraps a cause; the message is derived from the cause.
        super(cause);
    }
}
