/*
 * Metric label keys; each constant stores in key a string that can differ from its name, for
 * example RetryAttempt holds "attempt".
 */
package com.moloco.sdk.internal.client_metrics_data;

import org.jetbrains.annotations.NotNull;

public enum ClientMetricsKey {
    Reason("reason"),
    AdType("ad_type"),
    Result("result"),
    Country("country"),
    RetryAttempt("attempt");

    @NotNull
    public final String key;

    ClientMetricsKey(String key) {
        this.key = key;
    }
}
