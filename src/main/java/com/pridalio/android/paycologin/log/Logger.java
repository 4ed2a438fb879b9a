package com.pridalio.android.paycologin.log;

import android.util.Log;

import com.pridalio.android.paycologin.auth.PaycoLoginConfig;

/**
 * Logger wrapper for Android
 */
public class Logger {

    public enum LogType {
        DEBUG, INFO, WARNING, ERROR
    }

    /**
     * Prefix shared by every tag this class builds; changing it at runtime affects all later log
     * calls.
     */
    public static String TAG = "PaycoLoginSDK";
    /**
     * Read once when the class is first loaded, so a later change to the config debug flag is not
     * seen unless this field is reassigned.
     */
    public static boolean DEBUG = PaycoLoginConfig.isDebugEnable();

    /**
     * Logs debug messages according to debugging option of its configuration.
     *
     * @param tag Used to identify the source of a log message.
     *            It usually identifies the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void d(String tag, String msg) {
        // Only debug output is gated; info, warning and error messages are always written.
        if (DEBUG) {
            // Each message is preceded by a separator line, so every call produces two log
            // entries.
            Log.d(getTagName(tag), "-------------------");
            Log.d(getTagName(tag), LogType.DEBUG + ":" + msg);
        }
    }

    /**
     * Logs information messages.
     *
     * @param tag Used to identify the source of a log message.
     *            It usually identifies the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void i(String tag, String msg) {
        Log.i(getTagName(tag), "-------------------");
        Log.i(getTagName(tag), LogType.INFO + ":" + msg);
    }

    /**
     * Logs warnings messages.
     *
     * @param tag Used to identify the source of a log message.
     *            It usually identifies the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void w(String tag, String msg) {
        Log.w(getTagName(tag), "-------------------");
        Log.w(getTagName(tag), LogType.WARNING + ":" + msg);
    }

    /**
     * Logs error messages.
     *
     * @param tag Used to identify the source of a log message.
     *            It usually identifies the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void e(String tag, String msg) {
        Log.e(getTagName(tag), "-------------------");
        Log.e(getTagName(tag), LogType.ERROR + ":" + msg);
    }

    /**
     * Logs error messages & stack trace.
     *
     * @param tag    Used to identify the source of a log message.
     *               It usually identifies the class or activity where the log call occurs.
     * @param msg    The message you would like logged.
     * @param tr     An exception to log
     */
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(getTagName(tag), "-------------------");
        Log.e(getTagName(tag), LogType.ERROR + ":" + msg, tr);
    }

    /**
     * Converts an exception into its string representation.
     *
     * @param tr The exception to convert.
     */
    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    /**
     * Builds the log tag in the form "[TAG:tag]".
     */
    private static String getTagName(String tag) {
        // With TAG "PaycoLoginSDK" and tag "Auth" the result is "[PaycoLoginSDK:Auth]"; a null tag
        // prints as "null".
        return String.format("[%s:%s]", TAG, tag);
    }

}
