package com.moloco.sdk.internal.configs

/**
 * OperationalMetricsConfig data class holds configuration parameters for operational metrics,
 * including whether the feature is enabled, the reporting URL, and the polling interval.
 *
 * @property enabled Indicates whether the operational metrics feature is enabled.
 * @property reportingUrl The URL the metrics are reported to.
 * @property pollingIntervalSeconds The interval in seconds for polling metrics.
 */
data class OperationalMetricsConfig(
    val enabled: Boolean,
    val reportingUrl: String,
    val pollingIntervalSeconds: Int,
)
