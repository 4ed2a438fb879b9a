package com.pridalio.android;

import android.util.Log;

/**
 * TOAST SDK의 로그를 제어합니다.
 */
public class ToastLog {
    /** 로그 레벨을 {@code VERBOSE}로 설정합니다. */
    public static final int VERBOSE           = Log.VERBOSE;

    /** 로그 레벨을 {@code DEBUG}로 설정합니다. */
    public static final int DEBUG             = Log.DEBUG;

    /** 로그 레벨을 {@code INFO}로 설정합니다. */
    public static final int INFO              = Log.INFO;

    /** 로그 레벨을 {@code WARN}로 설정합니다. */
    public static final int WARN              = Log.WARN;

    /** 로그 레벨을 {@code ERROR}로 설정합니다. */
    public static final int ERROR             = Log.ERROR;

    /** 로그 레벨을 {@code ASSERT}로 설정합니다. */
    public static final int ASSERT            = Log.ASSERT;

    /**
     * Messages below this priority are dropped. The default, WARN, hides verbose, debug and info.
     */
    private static int logLevel = WARN;

    /**
     * 로그를 {@code debug} 수준으로 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     * @param tr    예외 객체
     */
    public static void d(String tag, String msg, Throwable tr) {
        println(DEBUG, tag, msg, tr);
    }

    /**
     * 로그를 {@code error} 수준으로 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     * @param tr    예외 객체
     */
    public static void e(String tag, String msg, Throwable tr) {
        println(ERROR, tag, msg, tr);
    }

    /**
     * 현재 설정된 로그 레벨을 반환합니다.
     *
     * @return 현재 설정된 로그 레벨
     */
    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * 로그를 {@code info} 수준으로 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     * @param tr    예외 객체
     */
    public static void i(String tag, String msg, Throwable tr) {
        println(INFO, tag, msg, tr);
    }

    /**
     * 로그를 출력합니다.
     *
     * @param priority  Log에서 사용되는 정수형 로그 레벨
     * @param tag       로그 태그
     * @param msg       로그 문자열
     * @param tr        예외 객체
     */
    public static void println(int priority, String tag, String msg, Throwable tr) {
        // Checked first so disabled calls skip building the message and the stack trace.
        if (!isLoggable(priority)) {
            return;
        }

        // Every message gets the "[TOAST] " prefix. A null message, as from w(tag, tr), leaves
        // just the prefix followed by the trace.
        msg = (msg != null) ? "[TOAST] " + msg : "[TOAST] ";

        if (tr != null) {
            // The stack trace goes on the following lines of the same log entry.
            msg += "\n" + Log.getStackTraceString(tr);
        }

        Log.println(priority, tag, msg);
    }

    /**
     * 로그 레벨을 설정합니다.
     *
     * 로그 레벨은 {@code VERBOSE}, {@code DEBUG}, {@code INFO}, {@code WARN}, {@code ERROR},
     * {@code ASSERT} 중 하나를 매개변수로 전달할 수 있습니다.
     *
     * 기본 값은 {@code WARN}입니다.
     *
     * @param logLevel  로그 레벨
     */
    public static void setLogLevel(int logLevel) {
        // Any int is accepted. A value above ASSERT silences everything; a value at or below
        // VERBOSE lets everything through.
        ToastLog.logLevel = logLevel;
    }

    public static boolean isLoggable(int priority) {
        // Log priorities compare numerically, from VERBOSE 2 to ASSERT 7. At level WARN (5), DEBUG
        // (3) is dropped and ERROR (6) is kept.
        return priority >= logLevel;
    }

    /**
     * 로그를 {@code verbose} 수준으로 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     * @param tr    예외 객체
     */
    public static void v(String tag, String msg, Throwable tr) {
        println(VERBOSE, tag, msg, tr);
    }

    /**
     * 로그를 {@code warn} 수준으로 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     * @param tr    예외 객체
     */
    public static void w(String tag, String msg, Throwable tr) {
        println(WARN, tag, msg, tr);
    }

    /**
     * 절대 실행되지 않아야 하는 로그를 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     * @param tr    예외 객체
     */
    public static void wtf(String tag, String msg, Throwable tr) {
        // Goes through println at ASSERT priority, so it only writes a log entry like the other
        // levels.
        println(ASSERT, tag, msg, tr);
    }

    /**
     * 로그를 {@code debug} 수준으로 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     */
    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    /**
     * 로그를 {@code error} 수준으로 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     */
    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    /**
     * 로그를 {@code info} 수준으로 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     */
    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    /**
     * 로그를 {@code verbose} 수준으로 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     */
    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }

    /**
     * 로그를 {@code warn} 수준으로 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     */
    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    /**
     * 절대 실행되지 않아야 하는 로그를 출력합니다.
     *
     * @param tag   로그 태그
     * @param msg   로그 문자열
     */
    public static void wtf(String tag, String msg) {
        wtf(tag, msg, null);
    }

    /**
     * 로그를 {@code warn} 수준으로 출력합니다.
     *
     * @param tag   로그 태그
     * @param tr    예외 객체
     */
    public static void w(String tag, Throwable tr) {
        w(tag, null, tr);
    }

    /**
     * 절대 실행되지 않아야 하는 로그를 출력합니다.
     *
     * @param tag   로그 태그
     * @param tr    예외 객체
     */
    public static void wtf(String tag, Throwable tr) {
        wtf(tag, null, tr);
    }

    /**
     * 로그를 출력합니다.
     *
     * @param priority  안드로이드의 {@link android.util.Log}에서 사용되는 정수형 로그 레벨
     * @param tag       로그 태그
     * @param msg       로그 문자열
     */
    public static void println(int priority, String tag, String msg) {
        println(priority, tag, msg, null);
    }
}
