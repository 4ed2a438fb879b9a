/*
 * Holds the nullable VAST tracking URL lists for impressions, close, errors and clicks.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

internal class AdVastTrackerState(
    val impressions: List<String>?,
    val close: List<String>?,
    val errors: List<String>?,
    val clicks: List<String>?,
)
