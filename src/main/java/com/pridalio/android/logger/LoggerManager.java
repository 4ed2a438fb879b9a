package com.pridalio.android.logger;

import android.content.Context;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 로거인 {@link Logger}를 생성하고 프로젝트 키별로 관리한다.
 * <p>
 * 한 번 생성된 로거는 이 클래스에서 제거할 수 없다.
 * </p>
 *
 */
public final class LoggerManager {

    private static final String TAG = "LoggerManager";

    private final Map<String, Logger> loggers;

    public static LoggerManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * {@code projectKey}가 가리키는 Toast 프로젝트에 대한 로거 {@link Logger}를 반환한다.
     * 로거가 없는 경우 {@code null}을 반환한다.
     *
     * @param projectKey 가져 오려는 로거의 프로젝트 키
     * @return {@code projectKey}와 일치하는 로거. 해당 로거가 존재하지 않으면 {@code null} 반환
     *
     * @see #newLogger(Context, LoggerConfiguration)
     * @see #hasLogger(String)
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public synchronized Logger getLogger(@NonNull String projectKey) {
        // Returns null for an unknown key even though the method is annotated NonNull; check with
        // hasLogger first.
        return loggers.get(projectKey);
    }

    /**
     * {@code projectKey}와 일치하는 로거가 있는지 확인한다.
     *
     * @param projectKey 가져 오려는 로거의 프로젝트 키
     * @return {@code projectKey}와 일치하는 로거가 있으면 <code>true</code>, 그렇지 않으면 <code>false</code>
     *
     * @see #getLogger(String)
     */
    @SuppressWarnings("ConstantConditions")
    public synchronized boolean hasLogger(@NonNull String projectKey) {
        return loggers.containsKey(projectKey);
    }

    /**
     * 새 로거를 생성하고 반환한다. 같은 프로젝트 키의 로거가 이미 존재하면
     * 예외를 발생시킨다.
     *
     * <p>로거를 가져 오려면 {@link #getLogger(String)} 메소드에서 각 로거에 지정된 프로젝트 키를 사용할 수 있다.
     * 또한 {@link #hasLogger(String)} 을 이용해 해당 로거가 있는지 확인할 수 있다.
     *
     * @param context 애플리케이션의 {@link Context}
     * @param config 로거를 생성하는데 필요한 정보
     * @return 인자 {@code config}에 해당하는 새 로거. 로거의 URL이 잘못된 경우 {@code null}
     * @throws IllegalStateException {@code projectKey}에 대한 로거가 이미 생성된 경우 발생
     *
     * @see #getLogger(String)
     * @see #hasLogger(String)
     * @see LoggerConfiguration
     */
    public synchronized Logger newLogger(@NonNull Context context, @NonNull LoggerConfiguration config) {
        LoggerImpl logger = null;
        // Loggers are keyed by the configuration's app key.
        String projectKey = config.getProjectKey();

        // One logger per key; a second registration throws instead of replacing the existing
        // logger.
        if (loggers.containsKey(projectKey)) {
            throw new IllegalStateException("There is already a Logger instance for '" + projectKey + "'. "
                    + "You can use the LoggerManager.getInstance().getLogger() method to get an instance of an "
                    + "already created Logger.");
        }

        try {
            logger = new LoggerImpl(context, config);
            // The logger is started before it is registered, and is only registered if
            // construction and start both succeed.
            logger.start();

            loggers.put(projectKey, logger);
        } catch (MalformedURLException e) {
            // 로거의 URL이 잘못된 경우 로거를 등록하지 않고 null을 반환한다.
            e.printStackTrace();
        }

        // Null when the URL was malformed; the key stays free, so a later call can retry.
        return logger;
    }

    private LoggerManager() {
        super();

        this.loggers = new ConcurrentHashMap<>();
    }

    /**
     * Holder idiom: INSTANCE is created on first access to this class, and class loading makes
     * that creation thread-safe.
     */
    public static class SingletonHolder {

        private static final LoggerManager INSTANCE = new LoggerManager();

        private SingletonHolder() {
            super();
        }

        public static LoggerManager getInstance() {
            return INSTANCE;
        }
    }
}
