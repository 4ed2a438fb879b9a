// Stand-in for the Google Engage SDK (com.google.android.engage): only what the app calls; nothing leaves the process.
package com.google.android.engage.service;

/** Error codes carried by {@link AppEngageException}. */
public final class AppEngageErrorCode {
    public static final int SERVICE_NOT_FOUND = 1;
    public static final int SERVICE_CALL_EXECUTION_FAILURE = 2;
    public static final int SERVICE_NOT_AVAILABLE = 3;
    public static final int SERVICE_CALL_PERMISSION_DENIED = 4;
    public static final int SERVICE_CALL_INVALID_ARGUMENT = 5;
    public static final int SERVICE_CALL_INTERNAL = 6;
    public static final int SERVICE_CALL_RESOURCE_EXHAUSTED = 7;

    private AppEngageErrorCode() {
    }
}
