package com.pridalio.android.logger;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.logger.settings.DefaultSettings;
import com.pridalio.android.logger.settings.LoggerSettings;
import com.pridalio.android.util.Validate;

/**
 * Logger를 생성할 때 사용하는 설정을 저장한다.
 *
 */
public class LoggerConfiguration {

    private final String appKey;

    private final ServiceZone serviceZone;

    private final LoggerSettings settings;

    public String getAppKey() {
        return appKey;
    }

    /**
     * @deprecated 대신 {@link #getAppKey()}를 사용한다.
     */
    @Deprecated
    public String getProjectKey() {
        return appKey;
    }

    public ServiceZone getServiceZone() {
        return serviceZone;
    }

    public LoggerSettings getSettings() {
        return settings;
    }

    private LoggerConfiguration(@NonNull Builder builder) {
        super();

        // All three values are copied from the builder now, so later builder changes do not affect
        // this configuration.
        this.appKey = Builder.readAppKey(builder);
        this.settings = Builder.readSettings(builder);
        this.serviceZone = Builder.readServiceZone(builder);
    }

    /**
     * LoggerConfiguration 클래스의 빌더 패턴 구현을 위한 Builder 클래스.
     *
     */
    public static class Builder {

        /** Toast 프로젝트의 Application Key */
        private String appKey;

        /** 로거 설정. 기본 값 {@code new DefaultSettings()} */
        private LoggerSettings settings = new DefaultSettings();

        /** Toast 프로젝트에서 이용할 Toast 서비스 존. 기본 값 {@code REAL} */
        private ServiceZone serviceZone = ServiceZone.REAL;

        public static String readAppKey(Builder builder) {
            return builder.appKey;
        }

        public static LoggerSettings readSettings(Builder builder) {
            return builder.settings;
        }

        public static ServiceZone readServiceZone(Builder builder) {
            return builder.serviceZone;
        }

        /**
         * {@link LoggerConfiguration}의 새 인스턴스를 생성한다.
         *
         * @return {@link LoggerConfiguration}의 새 인스턴스
         */
        public LoggerConfiguration build() {
            // setAppKey ignores empty input, so a builder that never received a non-empty key
            // fails here.
            Validate.notNullOrEmpty(appKey, "AppKey cannot be null or empty.");
            Validate.notNull(settings, "Logger settings cannot be null.");
            Validate.notNull(serviceZone, "Logger service zone cannot be null.");

            return new LoggerConfiguration(this);
        }

        /**
         * Toast 프로젝트의 Application Key를 지정한다.
         *
         * @param appKey Toast 프로젝트의 Application Key
         * @return 체인화를 위한 이 객체의 참조
         */
        public Builder setAppKey(String appKey) {
            // Null or empty keys are ignored, keeping any earlier key.
            if (TextUtils.isEmpty(appKey) == false) {
                this.appKey = appKey;
            }

            return this;
        }

        /**
         * 지정한 프로젝트 키를 가지고 Toast 프로젝트를 식별한다.
         *
         * @param projectKey 프로젝트 키
         * @return 체인화를 위한 이 객체의 참조
         *
         * @deprecated 대신 {@link #setAppKey(String)}를 사용한다.
         */
        @Deprecated
        public Builder setProjectKey(String projectKey) {
            if (TextUtils.isEmpty(projectKey) == false) {
                this.appKey = projectKey;
            }

            return this;
        }

        /**
         * 이 프로젝트에서 이용할 Toast 서비스 존을 설정한다.
         *
         * <p>{@code zone}은 {@link ServiceZone} 클래스에 정의된 값만 사용할 수 있다.
         * {@code zone}이 {@code null}이면 설정을 무시하고 서비스 존은 기존 설정으로 유지된다.
         * 기본 값은 {@code ServiceZone#REAL}이다.</p>
         *
         * @param zone Toast 서비스 존. {@link ServiceZone} 클래스에 정의된 값만 사용할 수 있다.
         * @return 체인화를 위한 이 객체의 참조
         *
         * @see #setSettings(LoggerSettings)
         * @see ServiceZone
         */
        public Builder setServiceZone(ServiceZone zone) {
            if (zone != null) {
                this.serviceZone = zone;
            }

            return this;
        }

        /**
         * 로거 설정을 지정한다. {@code settings}가 {@code null}이면 설정을 무시하고
         * 기존 설정이 유지된다. 기본 값은 {@code DefaultSettings}이다.
         *
         * @param settings 로거 설정
         * @return 체인화를 위한 이 객체의 참조
         *
         * @see #setServiceZone(ServiceZone)
         *
         * @see ServiceZone
         * @see LoggerSettings
         * @see DefaultSettings
         */
        public Builder setSettings(LoggerSettings settings) {
            if (settings != null) {
                this.settings = settings;
            }

            return this;
        }
    }
}
