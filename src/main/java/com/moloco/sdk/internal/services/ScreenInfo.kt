/*
 * Holds screen width and height in dp together with display density.
 */
package com.moloco.sdk.internal.services

internal data class ScreenInfo(
    val screenWidthDp: Float,
    val screenHeightDp: Float,
    val density: Float
)
