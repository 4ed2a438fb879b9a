package com.pridalio.android.logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ToastLog;
import com.pridalio.android.ToastSdk;
import com.pridalio.android.crash.CrashDataAdapter;
import com.pridalio.android.crash.ExceptionLog;
import com.pridalio.android.logger.api.ApiDebug;
import com.pridalio.android.usage.UsageRecorder;

import java.util.Map;

/**
 * ToastLogger 클래스.
 *
 */
public final class ToastLogger {

    private static final String TAG = "ToastLogger";

    private static boolean initialized;

    @Nullable
    private static ToastLoggerImpl logger;

    private ToastLogger() {
        super();
    }

    /**
     * 입력받은 데이터로 실행하고 레벨이 디버그인 로그를 생성한다. 내부적으로 {@link String#format(String, Object...)}를 사용하여 데이터 {@code args}에
     * 형식을 적용하고, 그 결과 문자열을 {@link #debug(String)} 메소드의 {@code message} 매개 변수로 사용하여 로그를 생성한다.
     * 사용할 수 있는 형식에 대한 자세한 내용은 {@link String#format(String, Object...)}를 참고한다.
     *
     * @param format 출력 메시지의 형식 지정에 사용할 {@link Formatter} 형식
     * @param args {@code format}에 지정된 형식 지정자에 해당하는 {@link Formatter} 형식의 인자 목록
     *
     * @see #debug(String, Map)
     * @see #debug(String)
     */
    public static void debug(@NonNull String format, @Nullable Object... args) {
        // Formatting runs before the logger check, so a bad format string throws
        // IllegalFormatException even before initialisation.
        logWithLevel(LogLevel.DEBUG, String.format(format, args), null);
    }

    /**
     * 입력받은 데이터로 실행하고 레벨이 오류인 로그를 생성한다. 내부적으로 {@link String#format(String, Object...)}를 사용하여 데이터 {@code args}에
     * 형식을 적용하고, 그 결과 문자열을 {@link #error(String)} 메소드의 {@code message} 매개 변수로 사용하여 로그를 생성한다.
     * 사용할 수 있는 형식에 대한 자세한 내용은 {@link String#format(String, Object...)}를 참고한다.
     *
     * @param format 출력 메시지의 형식 지정에 사용할 {@link Formatter} 형식
     * @param args {@code format}에 지정된 형식 지정자에 해당하는 {@link Formatter} 형식의 인자 목록
     *
     * @see #error(String, Map)
     * @see #error(String)
     */
    public static void error(@NonNull String format, @Nullable Object... args) {
        logWithLevel(LogLevel.ERROR, String.format(format, args), null);
    }

    /**
     * 입력받은 데이터로 실행하고 레벨이 치명적 오류인 로그를 생성한다. 내부적으로 {@link String#format(String, Object...)}를 사용하여 데이터
     * {@code args}에 형식을 적용하고, 그 결과 문자열을 {@link #fatal(String)} 메소드의 {@code message} 매개 변수로 사용하여 로그를
     * 생성한다. 사용할 수 있는 형식에 대한 자세한 내용은 {@link String#format(String, Object...)}를 참고한다.
     *
     * @param format 출력 메시지의 형식 지정에 사용할 {@link Formatter} 형식
     * @param args {@code format}에 지정된 형식 지정자에 해당하는 {@link Formatter} 형식의 인자 목록
     *
     * @see #fatal(String, Map)
     * @see #fatal(String)
     */
    public static void fatal(@NonNull String format, @Nullable Object... args) {
        logWithLevel(LogLevel.FATAL, String.format(format, args), null);
    }

    /**
     * 입력받은 데이터로 실행하고 레벨이 정보인 로그를 생성한다. 내부적으로 {@link String#format(String, Object...)}를 사용하여 데이터 {@code args}에
     * 형식을 적용하고, 그 결과 문자열을 {@link #info(String)} 메소드의 {@code message} 매개 변수로 사용하여 로그를 생성한다.
     * 사용할 수 있는 형식에 대한 자세한 내용은 {@link String#format(String, Object...)}를 참고한다.
     *
     * @param format 출력 메시지의 형식 지정에 사용할 {@link Formatter} 형식
     * @param args {@code format}에 지정된 형식 지정자에 해당하는 {@link Formatter} 형식의 인자 목록
     *
     * @see #info(String, Map)
     * @see #info(String)
     */
    public static void info(@NonNull String format, @Nullable Object... args) {
        logWithLevel(LogLevel.INFO, String.format(format, args), null);
    }

    /**
     * 로거를 초기화한다.
     *
     * @param config 로거 생성 설정
     * @throws IllegalStateException Toast SDK가 초기화되지 않은 경우 발생
     *
     * @see ToastLoggerConfiguration.Builder
     */
    public static synchronized void initialize(@NonNull ToastLoggerConfiguration config) {
        // The SDK must be initialised first because createLogger takes its application context.
        if (ToastSdk.isInitialized() == false) {
            throw new IllegalStateException("You must initialize the Toast SDK by calling "
                    + "ToastSdk.initialize(Context).");
        }

        // Repeat calls are ignored with a warning; the first configuration stays in effect.
        if (initialized) {
            ToastLog.w(TAG, "ToastLogger has already been initialized.");

            return;
        }

        if (ToastSdk.isDebugMode()) {
            ApiDebug.setEnabled(true);
        }

        // The logger is assigned before the flag is set, so isInitialized only returns true once a
        // logger exists.
        ToastLogger.logger = createLogger(config);
        initialized = true;

        // Records use of the logger once per successful initialisation.
        UsageRecorder.record(ToastSdk.getApplicationContext(), "l&c");
    }

    /**
     * 로거가 초기화되었는지 판단한다.
     *
     * @return 로거가 초기화되었으면 <code>true</code>, 그렇지 않으면 <code>false</code>
     *
     * @see #initialize(ToastLoggerConfiguration)
     */
    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * 지정된 로그 엔트리에 따라 로그를 생성한다.
     *
     * @param logEntry 로그 엔트리
     *
     * @see LogEntry
     * @see LogEntry.Builder
     */
    public static void log(@NonNull LogEntry logEntry) {
        // Throws IllegalStateException if initialize has not been called.
        getLogger().log(logEntry);
    }

    /**
     * 사용자가 정의한 문자열 메시지와 예외 객체로 로그를 생성하고, 크래시 로그 전송 방식으로 전송한다.
     *
     * @param documentId 로그의 구분자로 사용될 아이디
     * @param throwable 로그로 전송할 예외 객체
     *
     * @throws IllegalStateException 로거가 초기화되기 전에 이 메소드를 호출할 경우 발생
     *
     * @see #initialize(ToastLoggerConfiguration)
     */
    public static void report(@NonNull String documentId, @NonNull Throwable throwable) {
        report(documentId, throwable, null);
    }

    /**
     * 크래시 로그 데이터 수집 어댑터를 설정한다.
     * 크래시 로그에 포함시킬 수집 데이터의 종류에 따라 {@code CrashDataAdapter} 인터페이스를 구현하여 사용한다.
     *
     * @param adapter 크래시 로그를 전송 할 때 사용할 {@link CrashDataAdapter}. {@code null}일 수 있다.
     *
     * @throws IllegalStateException 로거가 초기화되기 전에 이 메소드를 호출할 경우 발생
     *
     * @see #initialize(ToastLoggerConfiguration)
     */
    public static void setCrashDataAdapter(@Nullable CrashDataAdapter adapter) {
        getLogger().setCrashDataAdapter(adapter);
    }

    /**
     * {@link ToastLoggerListener}를 설정한다.
     *
     * @param listener 설정할 리스너. {@code null}일 수 있다.
     *
     * @throws IllegalStateException 로거가 초기화되기 전에 이 메소드를 호출할 경우 발생
     *
     * @see #initialize(ToastLoggerConfiguration)
     */
    public static void setLoggerListener(@Nullable ToastLoggerListener listener) {
        getLogger().setLoggerListener(listener);
    }

    /**
     * {@code fieldName} 이름으로 로그에 데이터 {@code value}를 설정한다.
     *
     * @param fieldName 로그 필드 이름
     * @param value {@code fieldName}에 연결할 데이터
     *
     * @throws IllegalStateException 로거가 초기화되기 전에 이 메소드를 호출할 경우 발생
     *
     * @see #initialize(ToastLoggerConfiguration)
     */
    public static void setUserField(@NonNull String fieldName, @Nullable Object value) {
        getLogger().setUserField(fieldName, value);
    }

    /**
     * 입력받은 문자열 메시지로 실행하고 레벨이 경고인 로그를 생성한다. 내부적으로 {@link String#format(String, Object...)}를 이용하여 데이터
     * {@code args}에 형식을 적용하고, 그 결과 문자열을 {@link #warn(String)} 메소드의 {@code message} 매개 변수로 사용하여 로그를 생성한다.
     * 사용할 수 있는 형식에 대한 자세한 내용은 {@link String#format(String, Object...)}를 참고한다.
     *
     * @param format 출력 메시지의 형식 지정에 사용할 {@link Formatter} 형식
     * @param args {@code format}에 지정된 형식 지정자에 해당하는 {@link Formatter} 형식의 인자 목록
     *
     * @see #warn(String, Map)
     * @see #warn(String)
     */
    public static void warn(@NonNull String format, @Nullable Object... args) {
        logWithLevel(LogLevel.WARN, String.format(format, args), null);
    }

    /**
     * {@code message} 메시지로 실행하고 레벨이 디버그인 로그를 생성한다.
     *
     * @param message 출력 메시지
     *
     * @see #debug(String, Object...)
     * @see #debug(String, Map)
     */
    public static void debug(@NonNull String message) {
        logWithLevel(LogLevel.DEBUG, message, null);
    }

    /**
     * {@code message} 메시지로 실행하고 레벨이 오류인 로그를 생성한다.
     *
     * @param message 출력 메시지
     *
     * @see #error(String, Object...)
     * @see #error(String, Map)
     */
    public static void error(@NonNull String message) {
        logWithLevel(LogLevel.ERROR, message, null);
    }

    /**
     * {@code message} 메시지로 실행하고 레벨이 치명적 오류인 로그를 생성한다.
     *
     * @param message 출력 메시지
     *
     * @see #fatal(String, Object...)
     * @see #fatal(String, Map)
     */
    public static void fatal(@NonNull String message) {
        logWithLevel(LogLevel.FATAL, message, null);
    }

    /**
     * {@code message} 메시지로 실행하고 레벨이 정보인 로그를 생성한다.
     *
     * @param message 출력 메시지
     *
     * @see #info(String, Object...)
     * @see #info(String, Map)
     */
    public static void info(@NonNull String message) {
        logWithLevel(LogLevel.INFO, message, null);
    }

    /**
     * <p>{@code message} 메시지로 실행하고 레벨이 경고인 로그를 생성한다.
     *
     * @param message 출력 메시지
     *
     * @see #warn(String, Object...)
     * @see #warn(String, Map)
     */
    public static void warn(@NonNull String message) {
        logWithLevel(LogLevel.WARN, message, null);
    }

    /**
     * 사용자가 정의한 문자열 메시지, 예외 객체와 사용자 정의 필드로 로그를 생성하고, 크래시 로그 전송 방식으로 전송한다.
     *
     * @param documentId 로그의 구분자로 사용될 아이디
     * @param throwable 로그로 전송할 예외 객체
     * @param data 로그에 포함할 사용자 정의 필드 데이터
     *
     * @throws IllegalStateException 로거가 초기화되기 전에 이 메소드를 호출할 경우 발생
     *
     * @see #initialize(ToastLoggerConfiguration)
     */
    public static void report(@NonNull String documentId, @NonNull Throwable throwable,
                              @Nullable Map<String, Object> data) {
        getLogger().report(documentId, throwable, data);
    }

    /**
     * 입력받은 문자열 메시지와 사용자 정의 필드로 실행하고 레벨이 디버그인 로그를 생성한다.
     *
     * @param message 출력 메시지
     * @param data 로그에 포함할 사용자 정의 필드 데이터
     *
     * @see #debug(String, Object...)
     * @see #debug(String)
     */
    public static void debug(@NonNull String message, @Nullable Map<String, Object> data) {
        logWithLevel(LogLevel.DEBUG, message, data);
    }

    /**
     * 입력받은 문자열 메시지와 사용자 정의 필드로 실행하고 레벨이 오류인 로그를 생성한다.
     *
     * @param message 출력 메시지
     * @param data 로그에 포함할 사용자 정의 필드 데이터
     *
     * @see #error(String, Object...)
     * @see #error(String)
     */
    public static void error(@NonNull String message, @Nullable Map<String, Object> data) {
        logWithLevel(LogLevel.ERROR, message, data);
    }

    /**
     * 입력받은 문자열 메시지와 사용자 정의 필드로 실행하고 레벨이 치명적 오류인 로그를 생성한다.
     *
     * @param message 출력 메시지
     * @param data 로그에 포함할 사용자 정의 필드 데이터
     *
     * @see #fatal(String, Object...)
     * @see #fatal(String)
     */
    public static void fatal(@NonNull String message, @Nullable Map<String, Object> data) {
        logWithLevel(LogLevel.FATAL, message, data);
    }

    /**
     * 입력받은 문자열 메시지와 사용자 정의 필드로 실행하고 레벨이 정보인 로그를 생성한다.
     *
     * @param message 출력 메시지
     * @param data 로그에 포함할 사용자 정의 필드 데이터
     *
     * @see #info(String, Object...)
     * @see #info(String)
     */
    public static void info(@NonNull String message, @Nullable Map<String, Object> data) {
        logWithLevel(LogLevel.INFO, message, data);
    }

    /**
     * 지정된 예외 객체로 크래시 로그를 생성하고 전송한다.
     *
     * @param exceptionLog {@link ExceptionLog}
     *
     * @throws IllegalStateException 로거가 초기화되기 전에 이 메소드를 호출할 경우 발생
     *
     * @see #initialize(ToastLoggerConfiguration)
     */
    @SuppressWarnings("JavadocReference")
    public static void report(@NonNull ExceptionLog exceptionLog) {
        getLogger().report(exceptionLog);
    }

    /**
     * 입력받은 문자열 메시지와 사용자 정의 필드로 실행하고 레벨이 경고인 로그를 생성한다.
     *
     * @param message 출력 메시지
     * @param data 로그에 포함할 사용자 정의 필드 데이터
     *
     * @see #warn(String, Object...)
     * @see #warn(String)
     */
    public static void warn(@NonNull String message, @Nullable Map<String, Object> data) {
        logWithLevel(LogLevel.WARN, message, data);
    }

    private static ToastLoggerImpl createLogger(@NonNull ToastLoggerConfiguration config) {
        Context context = ToastSdk.getApplicationContext();

        // The crash reporter flag is fixed at initialisation; changing the configuration later has
        // no effect.
        return new ToastLoggerImpl(context, config.getProjectKey(), config.getServiceZone(),
                config.isEnabledCrashReporter());
    }

    private static void logWithLevel(@NonNull LogLevel logLevel, @NonNull String message,
                                     @Nullable Map<String, Object> data) {
        // Null data is ignored by setUserFields, so plain messages carry no user fields.
        log(LogEntry.newBuilder()
                .setLogLevel(logLevel)
                .setLogType("NORMAL")
                .setLogMessage(message)
                .setUserFields(data)
                .build());
    }

    /**
     * Synchronised with initialize, so callers see the logger that initialize assigned.
     */
    @NonNull
    private static synchronized ToastLoggerImpl getLogger() {
        if (logger != null) {
            return logger;
        }

        throw new IllegalStateException("You must initialize the Toast Logger by calling "
                + "ToastLogger.initialize(ToastLoggerConfiguration).");
    }
}
