/*
 * Holds two optional click callbacks, for linear and companion, both defaulting to null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

class OverrideVastContainerOnClick(
    val overrideLinearOnClick: (() -> Unit)? = null,
    val overrideCompanionOnClick: (() -> Unit)? = null,
)
