/*
 * Holder for token results, built only through its Builder. The setters fill the builder, and
 * build() passes it to the private constructor, which copies each field once. The result class
 * itself has getters but no setters.
 */
package com.pridalio.android.paycologin;

import java.util.Hashtable;

public class PaycoLoginExtraResult {
    private  String accessToken;
    /**
     * Defaults to 0 when setExpiresIn is never called, because the builder's long field starts at
     * zero.
     */
    private final long expiresIn;
    private  Hashtable<String, String> extraInfo;
    private  String refreshToken;

    public static final class Builder {
        private  String accessToken;
        private  long expiresIn;
        private  Hashtable<String, String> extraInfo;
        private  String refreshToken;

        public PaycoLoginExtraResult build() {
            return new PaycoLoginExtraResult(this);
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setExpiresIn(long expiresIn) {
            this.expiresIn = expiresIn;
            return this;
        }

        public Builder setExtraInfo(Hashtable<String, String> extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }
    }

    private PaycoLoginExtraResult(Builder builder) {
        this.extraInfo = new Hashtable<>();
        // The result holds the builder's own map reference, so later changes to that map show
        // through getExtraInfo; it is null if setExtraInfo was never called.
        this.extraInfo = builder.extraInfo;
        this.accessToken = builder.accessToken;
        this.expiresIn = builder.expiresIn;
        this.refreshToken = builder.refreshToken;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public long getExpiresIn() {
        return this.expiresIn;
    }

    public Hashtable<String, String> getExtraInfo() {
        return this.extraInfo;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }
}
