package com.pridalio.android.logger;

import androidx.annotation.NonNull;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.util.Validate;

/**
 * Toast 로거를 초기화할 때 사용하는 설정을 저장한다.
 *
 * <p>Toast 로거를 초기화하려면 이 객체를 {@link ToastLogger#initialize(ToastLoggerConfiguration)} 메소드에
 * 인자로 전달하여야 한다.</p>
 *
 * @see ToastLogger#initialize(ToastLoggerConfiguration)
 *
 */
public class ToastLoggerConfiguration {

    @NonNull
    private final String appKey;

    @NonNull
    private final ServiceZone serviceZone;

    private final boolean enabledCrashReporter;

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public static Builder newBuilder(@NonNull String projectKey) {
        // Sets the key through the deprecated setter; it stores the same field as setAppKey.
        return new Builder().setProjectKey(projectKey);
    }

    /**
     * Toast 서비스에 등록한 프로젝트의 앱 키를 반환한다.
     *
     * @return Toast 서비스에 등록한 프로젝트의 앱 키
     *
     * @see Builder#setAppKey(String)
     */
    @NonNull
    public String getAppKey() {
        return appKey;
    }

    /**
     * @deprecated 대신 {@link #getAppKey()}를 사용한다.
     */
    @Deprecated
    @NonNull
    public String getProjectKey() {
        return appKey;
    }

    /**
     * 로거에서 이용하는 {@link ServiceZone}을 반환한다.
     *
     * @return 로거에서 이용하는 {@code ServiceZone}
     *
     * @see Builder#setServiceZone(ServiceZone)
     */
    @NonNull
    public ServiceZone getServiceZone() {
        return serviceZone;
    }

    /**
     * 로거에서 전송하는 크래시 데이터를 활성화할지 여부를 조회한다.
     *
     * @return <code>true</code>이면 로거의 크래시 로그 전송 기능이 활성 상태, 그렇지 않으면 <code>false</code>
     *
     * @see Builder#setEnabledCrashReporter(boolean)
     */
    public boolean isEnabledCrashReporter() {
        return enabledCrashReporter;
    }

    @SuppressWarnings("ConstantConditions")
    private ToastLoggerConfiguration(@NonNull Builder builder) {
        super();

        // Values are copied now, so later builder changes do not affect this configuration.
        this.appKey = Builder.readAppKey(builder);
        this.serviceZone = Builder.readServiceZone(builder);
        this.enabledCrashReporter = Builder.readEnabledCrashReporter(builder);
    }

    /**
     * ToastLogger에 사용할 설정을 생성한다.
     *
     * @return 체인화를 위한 이 객체의 참조
     */
    @NonNull
    @SuppressWarnings("ConstantConditions")
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * ToastLogger 클래스의 빌더 패턴 구현을 위한 Builder 클래스.
     *
     */
    public static class Builder {

        /** Toast 프로젝트의 Application Key */
        private String appKey;

        /** Toast 프로젝트에서 이용할 Toast 서비스 존. 기본 값 {@code REAL} */
        @NonNull
        private ServiceZone serviceZone = ServiceZone.REAL;

        /** 크래시 로그 전송 활성화 여부 */
        private boolean enabledCrashReporter = true;

        private Builder() {
            super();
        }

        public static String readAppKey(Builder builder) {
            return builder.appKey;
        }

        public static ServiceZone readServiceZone(Builder builder) {
            return builder.serviceZone;
        }

        public static boolean readEnabledCrashReporter(Builder builder) {
            return builder.enabledCrashReporter;
        }

        /**
         * 이 클래스의 {@code ToastLoggerConfiguration} 인스턴스를 생성한다.
         *
         * @return {@code ToastLoggerConfiguration}의 새 인스턴스
         */
        @NonNull
        @SuppressWarnings("ConstantConditions")
        public ToastLoggerConfiguration build() {
            // Unlike the LoggerConfiguration builder, setAppKey here stores null or empty input,
            // so the check here is what rejects it.
            Validate.notNullOrEmpty(appKey, "AppKey cannot be null or empty.");
            // setServiceZone stores null without checking, so this is the only guard against a
            // null zone.
            Validate.notNull(serviceZone, "Logger service zone cannot be null.");

            return new ToastLoggerConfiguration(this);
        }

        /**
         * Toast 서비스에 등록한 프로젝트의 앱 키를 설정한다.
         * @param appKey Toast 서비스에 등록한 프로젝트의 앱 키
         * @return 체인화를 위한 이 객체의 참조
         *
         * @see #setServiceZone(ServiceZone)
         * @see ToastLoggerConfiguration#getAppKey()
         */
        @SuppressWarnings("JavadocLinkAsPlainText")
        public Builder setAppKey(@NonNull String appKey) {
            // Stored without a check; an empty or null key is rejected only at build.
            this.appKey = appKey;

            return this;
        }

        /**
         * 로거에서 전송하는 크래시 데이터를 활성화한다.
         *
         * @param enabled <code>true</code>이면 로거의 크래시 로그 전송 기능을 활성 상태,
         *                <code>false</code>이면 비활성 상태로 설정
         *
         * @return 체인화를 위한 이 객체의 참조
         *
         * @see ToastLoggerConfiguration#isEnabledCrashReporter()
         */
        @NonNull
        public Builder setEnabledCrashReporter(boolean enabled) {
            // Crash reporting is on by default; pass false to turn it off.
            this.enabledCrashReporter = enabled;

            return this;
        }

        /**
         * Toast 서비스에 등록한 프로젝트를 식별하는 프로젝트 키를 설정한다.
         *
         * @param projectKey Toast 서비스에 등록한 프로젝트의 프로젝트 키
         * @return 체인화를 위한 이 객체의 참조
         *
         * @see #setServiceZone(ServiceZone)
         *
         * @deprecated 대신 {@link #setAppKey(String)}를 사용한다.
         */
        @NonNull
        @Deprecated
        public Builder setProjectKey(@NonNull String projectKey) {
            this.appKey = projectKey;

            return this;
        }

        /**
         * 이 프로젝트에서 이용할 로거의 {@link ServiceZone}을 설정한다.
         *
         * <p>{@code serviceZone}은 {@link ServiceZone} 클래스에 정의된 값만 사용할 수 있다.
         * 기본 값은 {@code ServiceZone#REAL}이다.</p>
         *
         * @param serviceZone Toast 서비스 존. {@link ServiceZone} 클래스에 정의된 값만 사용할 수 있다.
         * @return 체인화를 위한 이 객체의 참조
         *
         * @see ServiceZone
         * @see ToastLoggerConfiguration#getServiceZone()
         */
        @NonNull
        @SuppressWarnings({ "ConstantConditions", "JavadocLinkAsPlainText" })
        public Builder setServiceZone(@NonNull ServiceZone serviceZone) {
            // No null filter here, unlike the LoggerConfiguration builder; a null zone fails only
            // at build.
            this.serviceZone = serviceZone;

            return this;
        }
    }
}
