/*
 * Read-only settings object for the login manager, created only through its nested Builder. The
 * builder starts from defaults: app name "PAYCO", ALPHA environment, KOREAN language, debug off,
 * and empty strings for the three identifiers. The setters overwrite these defaults, and build()
 * validates the fields before the private constructor copies every one of them. Callers must
 * therefore set serviceProviderCode, clientId and clientSecret to non-blank values before calling
 * build().
 */
package com.pridalio.android.paycologin;

import com.pridalio.android.paycologin.util.StringUtils;

public class PaycoLoginManagerConfiguration {
    /**
     * These initial values are always replaced by the constructor, so the Builder's defaults are
     * the ones that count.
     */
    private String appName = "PAYCO";
    private String clientId = "";
    private String clientSecret = "";
    private boolean debug = false;
    private EnvType envType = EnvType.ALPHA;
    private LangType langType = LangType.KOREAN;
    private String serviceProviderCode = "";

    /**
     * The %1$s slot receives a bracketed field name; for example, "[clientId]" yields "...Check
     * [clientId] field".
     */
    private static final String ERROR_WRONG_ARGUMENTS = "Wrong arguments were passed to PaycoLoginManagerConfiguration:Check %1$s field";

    private PaycoLoginManagerConfiguration(Builder builder) {
        this.serviceProviderCode = builder.serviceProviderCode;
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
        this.appName = builder.appName;
        this.debug = builder.debug;
        this.envType = builder.envType;
        this.langType = builder.langType;
    }

    public static class Builder {
        private String appName = "PAYCO";
        private String clientId = "";
        private String clientSecret = "";
        private boolean debug = false;
        private EnvType envType = EnvType.ALPHA;
        private LangType langType = LangType.KOREAN;
        private String serviceProviderCode = "";

        /**
         * Checks run in a fixed order (serviceProviderCode, clientId, clientSecret), and only the
         * first blank field is reported; with all three blank, the message names
         * [serviceProviderCode].
         */
        private void checkEmptyFields() {
            if (StringUtils.isBlank(this.serviceProviderCode)) {
                throw new IllegalArgumentException(String.format(PaycoLoginManagerConfiguration.ERROR_WRONG_ARGUMENTS, new Object[]{"[serviceProviderCode]"}));
            } else if (StringUtils.isBlank(this.clientId)) {
                throw new IllegalArgumentException(String.format(PaycoLoginManagerConfiguration.ERROR_WRONG_ARGUMENTS, new Object[]{"[clientId]"}));
            } else if (StringUtils.isBlank(this.clientSecret)) {
                throw new IllegalArgumentException(String.format(PaycoLoginManagerConfiguration.ERROR_WRONG_ARGUMENTS, new Object[]{"[clientSecret]"}));
            }
        }

        /**
         * Validation happens here rather than in the setters, so fields may be set in any order
         * and an invalid value is only rejected at build time.
         */
        public PaycoLoginManagerConfiguration build() {
            checkEmptyFields();
            return new PaycoLoginManagerConfiguration(this);
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Null is accepted here, yet toString calls name() on envType, and likewise on langType,
         * so both need to stay non-null for toString to work.
         */
        public Builder setEnvType(EnvType envType) {
            this.envType = envType;
            return this;
        }

        public Builder setLangType(LangType langType) {
            this.langType = langType;
            return this;
        }

        public Builder setServiceProviderCode(String serviceProviderCode) {
            this.serviceProviderCode = serviceProviderCode;
            return this;
        }
    }

    public String getAppName() {
        return this.appName;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getClientSecret() {
        return this.clientSecret;
    }

    public EnvType getEnvType() {
        return this.envType;
    }

    public LangType getLangType() {
        return this.langType;
    }

    public String getServiceProviderCode() {
        return this.serviceProviderCode;
    }

    public boolean isDebug() {
        return this.debug;
    }

    @Override
    public String toString() {
        // Fields are joined with "|" inside brackets, for example
        // "[serviceProviderCode=a|clientId=b|...|debug=false]".
        return "[serviceProviderCode=" + this.serviceProviderCode + "|" + "clientId=" + this.clientId + "|" + "clientSecret=" + this.clientSecret + "|" + "appName=" + this.appName + "|" + "envType=" + this.envType.name() + "|" + "langType=" + this.langType.name() + "|" + "debug=" + String.valueOf(this.debug) + "]";
    }
}
